/*
 * Prints the media framework version reported by Manager, followed by the stored build date
 * string.
 */
package com.sun.media;

import javax.media.Manager;

public class BuildInfo {

    public static String date = "12/19/2002 13:49";

    public static void main(String args[]) {
        System.out.println("JMF Version : " + Manager.getVersion() + "\n"+
        				   "Build Date  : " + date);
    }
}
