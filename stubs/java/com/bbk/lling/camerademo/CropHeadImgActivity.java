// Stand-in for the camerademo head-picture crop screen (com.bbk.lling.camerademo): the same centre-square crop, returned as "file_path".
package com.bbk.lling.camerademo;

public class CropHeadImgActivity extends CropperImageActivity {
}
