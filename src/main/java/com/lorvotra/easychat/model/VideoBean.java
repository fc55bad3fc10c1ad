/*
 * BaseBean whose data is a list of VideoItemBean entries.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class VideoBean extends BaseBean{
    public List<VideoItemBean> data;
}
