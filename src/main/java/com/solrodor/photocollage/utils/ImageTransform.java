/*
 * Bundles the placement data for one indexed image: its frame bounds with an integer copy, the
 * origin, target and clip rectangles, matrices and a mode. The shorter constructor leaves pivot,
 * pivotRect, rotation and scale null.
 */
package com.solrodor.photocollage.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageTransform {
	
	public int index ;
	
	public RectF target;
	public RectF pivot;
	public RectF pivotRect;
	
	private RectF bounds;
	private Rect boundsRect;
	
	public RectF origin ;
	
	
	public RectF clip;
	
	public Matrix matrix ;
	public Matrix rotation;
	public Matrix scale;
	
	
	public int mode ;
	
	public ImageTransform( int index , RectF frame ,RectF origin , RectF target , Matrix m , int mode , RectF clips ){
		this.index = index;
		// Keeps the caller's RectF itself, not a copy. Edits made through that reference change
		// bounds, but they reach boundsRect only after syncBoundsRect.
		this.bounds = frame ;
		boundsRect = new Rect();
		// RectF.round rounds each edge to the nearest int, so 10.4 becomes 10 and 20.6 becomes 21.
		bounds.round(boundsRect);
		
		this.origin = origin ;
		this.target = target ;
		
		this.matrix = m ;

		this.mode = mode;
		this.clip = clips ;
	}
	
	public ImageTransform( 
			int index , 
			RectF frame ,
			RectF origin , 
			RectF target,
			RectF pivot,
			RectF pivotRect,
			Matrix m,
			Matrix rotation,
			Matrix scale,
			int mode ,
			RectF clips ){

		this.index = index;
		this.bounds = frame ;
		boundsRect = new Rect();
		bounds.round(boundsRect);
		
		this.origin = origin ;
		this.target = target ;
		this.pivot = pivot ;
		this.pivotRect = pivotRect ;
		this.matrix = m ;
		this.rotation = rotation;
		this.scale = scale;
		this.mode = mode;
		this.clip = clips ;
	}

	public Rect getBoundsRect() {
		return boundsRect;
	}

	public void setBounds(RectF frame) {
		this.bounds.set(frame);
		syncBoundsRect();
	}
	
	public RectF getBounds() {
		return bounds;
	}

	public void syncBoundsRect(){
		bounds.round(boundsRect);
	}
}
