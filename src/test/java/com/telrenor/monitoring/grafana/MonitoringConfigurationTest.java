/*
 * Pretends to be the Graphite server, loads both environment configurations under the dev and prod
 * profiles in turn, and checks that a recorded counter arrives with the expected prefix.
 */
package com.telrenor.monitoring.grafana;

import static org.junit.Assert.assertTrue;

import com.codahale.metrics.MetricRegistry;

import java.net.ServerSocket;
import java.util.Scanner;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

public class MonitoringConfigurationTest {

    @Test(timeout = 60000)
    public void reportsUnderTheProfilePrefix() throws Exception {
        // The properties must be set before each context is created, because profile selection and
        // placeholders are resolved during startup.
        System.setProperty("application.name", "orders");
        for (String profile : new String[] {"dev", "prod"}) {
            System.setProperty("spring.profiles.active", profile);
            // The socket is bound before the context starts so that the reporter has a listener to
            // connect to; binding fails if port 2003 is already taken.
            try (ServerSocket graphite = new ServerSocket(2003)) {
                try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                        PropertySourcesPlaceholderConfigurer.class, MonitoringConfigurationDevEnvironment.class,
                        MonitoringConfigurationProdEnvironment.class)) {
                    context.getBean(MetricRegistry.class).counter("requests").inc(2);
                }
                // accept blocks until the reporter connects, and the test timeout limits the wait;
                // under dev the first line must start with "orders/dev.requests.count 2 ",
                // followed by a timestamp.
                assertTrue(new Scanner(graphite.accept().getInputStream()).nextLine()
                        .startsWith("orders/" + profile + ".requests.count 2 "));
            }
        }
    }
}
