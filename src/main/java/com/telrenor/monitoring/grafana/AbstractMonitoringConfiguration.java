/*
 * Keeps one metric registry per configuration instance, returns it to the metrics-spring adapter,
 * and offers subclasses a helper that reports everything in it to a Graphite server on localhost
 * port 2003 every minute under a chosen name prefix.
 */
package com.telrenor.monitoring.grafana;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.graphite.Graphite;
import com.codahale.metrics.graphite.GraphiteReporter;
import com.ryantenney.metrics.spring.config.annotation.MetricsConfigurerAdapter;

import java.util.concurrent.TimeUnit;

public abstract class AbstractMonitoringConfiguration extends MetricsConfigurerAdapter {

    /**
     * Created once and returned by every getMetricRegistry call, so the reporter built below reads
     * the same metrics that callers record.
     */
    private final MetricRegistry metricRegistry = new MetricRegistry();

    @Override
    public MetricRegistry getMetricRegistry() {
        return metricRegistry;
    }

    public abstract void configureReporters();

    protected void configureReporters(String prefix) {
        // registerReporter hands the reporter to the adapter to manage its lifecycle; start(1,
        // MINUTES) sends the registry once per minute over the Graphite plaintext protocol.
        registerReporter(GraphiteReporter.forRegistry(metricRegistry).prefixedWith(prefix)
                .build(new Graphite("localhost", 2003))).start(1, TimeUnit.MINUTES);
    }
}
