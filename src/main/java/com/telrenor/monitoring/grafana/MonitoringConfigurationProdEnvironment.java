/*
 * Active only under the prod profile, this enables metrics and, after injection, passes the
 * inherited reporter setup a name built from application.name plus /prod.
 */
package com.telrenor.monitoring.grafana;

import com.ryantenney.metrics.spring.config.annotation.EnableMetrics;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
@EnableMetrics
@Profile("prod")
public class MonitoringConfigurationProdEnvironment extends AbstractMonitoringConfiguration {

    @Value("${application.name}")
    private String prefix;


    @Override
    public void configureReporters() {
        // For application.name set to shop, this passes shop/prod.
        this.configureReporters(prefix + "/prod");
    }

    @PostConstruct
    public void init() {
        // Runs after @Value injection, so prefix is already set here.
        this.configureReporters();
    }
}
