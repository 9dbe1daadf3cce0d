// Stand-in for the lzy ImagePicker library: one picked picture, handed back in the result list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public int width;
    public int height;
}
