/*
 * Takes only the data list from an image upload response.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 图片上传
 */
public class UpLoadImgBean {
    // 上传后的图片路径
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
