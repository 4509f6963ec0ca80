/*
 * status() installs a SecurityManager that turns System.exit into an Exited exception carrying the
 * exit status, and runs the job. The finally block always removes the manager again. If the job
 * returns without exiting, the test fails.
 */
package com.dorrevio.kowlCantingMeishi;

import static org.junit.Assert.fail;

import java.security.Permission;

/** Runs a job that ends the process, with System.exit caught instead of ending the test JVM. */
final class Exits {
    static final class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    static int status(Runnable job) {
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }
        });
        try {
            job.run();
        } catch (Exited e) {
            return e.status;
        } finally {
            System.setSecurityManager(null);
        }
        // Reached only when the job returned normally; the return value below is never used.
        fail("the process did not end");
        return -1;
    }
}
