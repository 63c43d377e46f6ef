// Stand-in for the colour picker library (not served here), written from the app's calls.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
