package com.solrodor.photocollage.utils;

/**
 * selectedIndex -1 means nothing is selected.
 */
public class PageSelector {
    public CollagePiece pages[];
    
    boolean modified = false ;
    int selectedIndex = -1;
	
	public PageSelector( CollagePiece[] pages ){
		this.pages = pages ;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}



	/**
	 * Values outside 0..pages.length-1 are ignored, so -1 cannot be restored through this setter.
	 */
	public void setSelectedIndex(int selectedIndex) {
		if( selectedIndex >= 0 && selectedIndex < pages.length )
			this.selectedIndex = selectedIndex;
	}
}
