package com.solrodor.photocollage.utils;

/**
 * selectedIndex -1 means nothing is selected.
 */
public class PageSelector {
    public CollagePiece pieces[];
    /** Gap between the pieces of this collage, in pixels. */
    public int padding = 0;
    
    boolean modified = false ;
    int selectedIndex = -1;
	
	public PageSelector( CollagePiece[] pieces ){
		this.pieces = pieces ;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}



	/**
	 * Values outside 0..pieces.length-1 are ignored, so -1 cannot be restored through this setter.
	 */
	public void setSelectedIndex(int selectedIndex) {
		if( selectedIndex >= 0 && selectedIndex < pieces.length )
			this.selectedIndex = selectedIndex;
	}
}
