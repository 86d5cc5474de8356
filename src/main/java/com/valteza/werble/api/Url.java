/*
 * Holds two mutable static address strings: server base and image host.
 */
package com.valteza.werble.api;

public class Url {

    public static String BASE_URL = "http://backend.example/";
    public static String IMAGE_URL = "https://i.vimeocdn.com/video/";
}
