package com.solrodor.photocollage.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder with no logic. ids and indices start empty, while items starts null.
 */
public class SelectionState {
    public List<Long> ids = new ArrayList();
    public List<ImageItem> items;
    public String label;
    public int position;
    public List<Integer> indices = new ArrayList();
    public  long timestamp;
}
