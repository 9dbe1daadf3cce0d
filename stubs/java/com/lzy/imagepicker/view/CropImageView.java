// Stand-in for the lzy ImagePicker library: only the crop frame shape that the picker settings name.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
