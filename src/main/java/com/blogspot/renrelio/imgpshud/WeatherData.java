package com.blogspot.renrelio.imgpshud;

import java.util.List;

/**
 * The weather server's JSON reply, as fetchWeather reads it through gson.
 */
class WeatherData {
    String name;
    List<Weather> weather;
    Wind wind;
    Main main;

    static class Weather {
        String main;
    }

    static class Wind {
        double speed;
        double deg;
    }

    /**
     * temp is in kelvin, humidity in percent.
     */
    static class Main {
        double temp;
        int humidity;
    }
}
