/*
 * Active only under the dev profile, this enables metrics and, after injection, passes the
 * inherited reporter setup a name built from application.name plus /dev.
 */
package com.telrenor.monitoring.grafana;

import com.ryantenney.metrics.spring.config.annotation.EnableMetrics;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
@EnableMetrics
@Profile("dev")
public class MonitoringConfigurationDevEnvironment extends AbstractMonitoringConfiguration {

    @Value("${application.name}")
    private String prefix;

    @Override
    public void configureReporters() {
        // For application.name set to shop, this passes shop/dev.
        this.configureReporters(prefix + "/dev");
    }

    @PostConstruct
    public void init() {
        // Runs after @Value injection, so prefix is already set here.
        this.configureReporters();
    }
}
