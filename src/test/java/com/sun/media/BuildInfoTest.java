/*
 * Runs BuildInfo.main with System.out redirected into a buffer, and puts the console back in
 * finally even when main throws. It then compares the two printed lines with carriage returns
 * removed, so the check holds on any line ending.
 */
package com.sun.media;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BuildInfoTest {

    @Test
    public void printsJmfVersionAndBuildDate() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            BuildInfo.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        assertEquals("JMF Version : 2.1.1e\nBuild Date  : 12/19/2002 13:49\n", out.toString().replace("\r", ""));
    }
}
