/*
 * Runs aapt to regenerate R.java under target, then checks that every constant in the compiled R
 * nested classes appears in that output with the same hex id.
 */
package com.brarolix.hanghandpan;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceTheIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target")
                .inheritIO().start();
        // A nonzero exit from aapt fails the test before the missing or stale output is read.
        assertEquals(0, aapt.waitFor());
        String made = Files.readString(Path.of("target/R.java"));
        assertTrue(made.contains("package " + BuildConfig.APPLICATION_ID + ";"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field id : type.getFields()) {
                // Integer.toHexString gives lowercase hex without padding, so 0x7f010000 becomes
                // "=0x7f010000". The leading space keeps a name from matching as the tail of a
                // longer one.
                String line = " " + id.getName() + "=0x" + Integer.toHexString(id.getInt(null));
                assertTrue(line, made.contains(line));
            }
        }
    }
}
