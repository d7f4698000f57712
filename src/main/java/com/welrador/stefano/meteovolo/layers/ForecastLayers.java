/*
 * Catalogue of the forecast layers, linking each layer to its code string, a list position and a
 * localized display name. ForecastLayer pairs each constant with its code and can be looked up
 * from it. layerForIndex and layerNames share one order, so a position picked from the names array
 * resolves to the matching layer. layers() gives the same order without RAIN_RADAR, and frameCount
 * derives its total from that list.
 */
package com.welrador.stefano.meteovolo.layers;

import android.content.Context;

import com.welrador.stefano.meteovolo.R;

import java.util.ArrayList;
import java.util.List;

public class ForecastLayers {


    /**
     * Each constant carries the code given in its constructor, and fromCode maps that code back to
     * the constant.
     */
    public enum ForecastLayer {
        TERMICHE("wstar_bsratio"),
        BASE_CUMULI("zsfclclmask"),
        MAX_AGL_ALIANTE("dwcrit"),
        CONVERGENCE( "wblmaxmin"),
        CLOUD_HIGHT("cloudh"),
        WIND850("press850"),
        WIND700("press700"),
        WIND600("press600"),
        WIND500("press500"),
        WIND_GROUND("sfcwind"),
        RAIN("rain1"),
        RAIN_RADAR("rain_radar");

        private String code;

        ForecastLayer(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matches the code exactly and case-sensitively. Any unknown code falls back to TERMICHE
         * rather than failing, while a null code throws NullPointerException from the String
         * switch.
         */
        public static ForecastLayer fromCode(String code) {
            switch (code) {
                case "wstar_bsratio":
                    return TERMICHE;
                case "zsfclclmask":
                    return BASE_CUMULI;
                case "dwcrit":
                    return MAX_AGL_ALIANTE;
                case "wblmaxmin":
                    return CONVERGENCE;
                case "cloudh":
                    return CLOUD_HIGHT;
                case "press850":
                    return WIND850;
                case "press700":
                    return WIND700;
                case "press600":
                    return WIND600;
                case "press500":
                    return WIND500;
                case "sfcwind":
                    return WIND_GROUND;
                case "rain1":
                    return RAIN;
                case "rain_radar":
                    return RAIN_RADAR;
                default:
                    return TERMICHE;
            }

        }
    }

    /**
     * Positions 0 to 11 follow the declaration order of ForecastLayer, so index 11 gives
     * RAIN_RADAR. A negative or larger index falls back to TERMICHE, as fromCode does for unknown
     * codes.
     */
    public static ForecastLayer layerForIndex(int index) {
        switch (index) {
            case 0:
                return ForecastLayer.TERMICHE;
            case 1:
                return ForecastLayer.BASE_CUMULI;
            case 2:
                return ForecastLayer.MAX_AGL_ALIANTE;
            case 3:
                return ForecastLayer.CONVERGENCE;
            case 4:
                return ForecastLayer.CLOUD_HIGHT;
            case 5:
                return ForecastLayer.WIND850;
            case 6:
                return ForecastLayer.WIND700;
            case 7:
                return ForecastLayer.WIND600;
            case 8:
                return ForecastLayer.WIND500;
            case 9:
                return ForecastLayer.WIND_GROUND;
            case 10:
                return ForecastLayer.RAIN;
            case 11:
                return ForecastLayer.RAIN_RADAR;
        }
        return ForecastLayer.TERMICHE;
    }

    /**
     * Builds a new list on each call holding eleven layers in index order, without RAIN_RADAR, so
     * its positions 0 to 10 agree with layerForIndex.
     */
    public static List<ForecastLayer> layers() {
        List<ForecastLayer> layers = new ArrayList<>();
        layers.add(ForecastLayer.TERMICHE);
        layers.add(ForecastLayer.BASE_CUMULI);
        layers.add(ForecastLayer.MAX_AGL_ALIANTE);
        layers.add(ForecastLayer.CONVERGENCE);
        layers.add(ForecastLayer.CLOUD_HIGHT);
        layers.add(ForecastLayer.WIND850);
        layers.add(ForecastLayer.WIND700);
        layers.add(ForecastLayer.WIND600);
        layers.add(ForecastLayer.WIND500);
        layers.add(ForecastLayer.WIND_GROUND);
        layers.add(ForecastLayer.RAIN);
        return layers;
    }

    /**
     * Twelve names, one per index of layerForIndex, read from resources on each call so they
     * follow the device language. The array is one longer than layers().
     */
    public static CharSequence[] layerNames(Context context) {
        return new CharSequence[] {
                context.getResources().getString(R.string.THERMALS),
                context.getResources().getString(R.string.CUMULUS_BASE),
                context.getResources().getString(R.string.MAX_AGL_GLIDER),
                context.getResources().getString(R.string.CONVERGENCE),
                context.getResources().getString(R.string.HIGH_CLOUDS),
                context.getResources().getString(R.string.WIND_1500),
                context.getResources().getString(R.string.WIND_3000),
                context.getResources().getString(R.string.WIND_4000),
                context.getResources().getString(R.string.WIND_5000),
                context.getResources().getString(R.string.WIND_GROUND),
                context.getResources().getString(R.string.RAIN_FORECAST),
                context.getResources().getString(R.string.RAIN_RADAR)
        };
    }

    /**
     * Counts from layers(), not from the enum: 11 layers * 13 * 2 gives 286, so RAIN_RADAR adds
     * nothing to the total.
     */
    public static int frameCount() {
        return layers().size() * 13 * 2;
    }
}
