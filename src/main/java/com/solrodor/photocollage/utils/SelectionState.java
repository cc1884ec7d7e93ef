package com.solrodor.photocollage.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One bucket (folder) of device images: the media ids and orientations of its images, in parallel,
 * its name, its bucket id and the media id of its newest image. items starts null.
 */
public class SelectionState {
    public List<Long> ids = new ArrayList();
    public List<ImageItem> items;
    public String name;
    public int bucketId;
    public List<Integer> orientations = new ArrayList();
    public  long coverId;
}
