/*
 * Lists device images from the media store grouped by bucket, lets the user open a bucket and tap
 * images into a thumbnail strip, and passes the chosen ids and orientations to a GalleryListener.
 * loadImages fills buckets, whose last entry holds one overview item per real bucket. One shared
 * adapter is pointed at either that overview list or a bucket's items. The selection lives in the
 * parallel lists selectedIds and selectedOrientations and in selectedContainer's children, while
 * each item's flags counts its picks. onResume and refresh rebuild the items, so
 * reapplySelectionCounts must run before the adapter shows them.
 */
package com.solrodor.photocollage.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.adapter.GalleryAdapter;
import com.solrodor.photocollage.utils.ImageItem;
import com.solrodor.photocollage.utils.SelectionState;
import com.solrodor.photocollage.utils.ThumbnailRotator;
import com.zinn.collageforall.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {
	GalleryListener listener;

	LinearLayout selectedContainer;
	TextView maxText;
	TextView countText;
	GridView gridView;
	TextView nextButton;
	ListView bucketList;
	TextView headerText;
	ImageView backButton;
	Context context;
	/**
	 * Indexes below size() - 1 are real buckets. The last index holds the overview list, whose
	 * item i describes bucket i.
	 */
	List<SelectionState> buckets;
	Activity activity;
	/**
	 * Static, so the value is shared by every instance; setSingleMode resets maxSelect to it.
	 */
	public static int defaultMaxSelect = 9;
	public static int defaultLimit = 9;
	GalleryAdapter adapter;
	/**
	 * Index into buckets of the bucket shown in the grid; it only means something while
	 * atBucketList is false.
	 */
	int currentBucket;
	int maxSelect = 9;
	int minSelect = 0;
	boolean resetPending = false;
	boolean atBucketList = true;
	public boolean singleMode = false;
        /**
         * Media ids in tap order, parallel to selectedOrientations. The same id can appear more
         * than once.
         */
        List<Long> selectedIds = new ArrayList<>();
        List<Integer> selectedOrientations = new ArrayList<>();
	boolean fixedRatio = false;
	Animation slideAnimation;
	/**
	 * Grid scroll state captured at the start of onResume, before the grid is given a new adapter.
	 */
	Parcelable gridState;
	/**
	 * Static, so setCollagePosition on one fragment changes the value that any instance passes to
	 * onSelected.
	 */
	public static int collagePosition = 0;

	/**
	 * One handler serves the back button, the next button, the count text and the delete button on
	 * each selected thumbnail.
	 */
	View.OnClickListener clickHandler = new GalleryClickListener(this);

	// Groups the device images by bucket; the last entry holds the bucket overview items.
	private boolean loadImages() {
		buckets = new ArrayList<>();
		List<Integer> bucketIds = new ArrayList<Integer>();
		Uri images;
		int bucketNameColumn;
		int bucketIdColumn;
		int idColumn;
		int orientationColumn;
		String[] projection = {
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.ORIENTATION
		};
		images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = getActivity().getContentResolver();
		// Because rows come newest first, the ids in every bucket are ordered from newest to
		// oldest.
		Cursor cursor = cr.query(images, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if(cursor != null && cursor.moveToFirst()) {
			bucketNameColumn =
					cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			// Buckets are keyed by their integer id, not by their display name.
			bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

			// For rows from buckets 5, 7 and 5, this yields bucketIds [5, 7], buckets[0] with two
			// ids and buckets[1] with one.
			do {
				SelectionState bucket = new SelectionState();
				int bucketId = cursor.getInt(bucketIdColumn);
				bucket.bucketId = bucketId;
				// bucketIds runs parallel to buckets, so bucketIds.indexOf(bucketId) is that
				// bucket's position in buckets.
				if(!bucketIds.contains(bucketId)) {
					String name = cursor.getString(bucketNameColumn);
					bucketIds.add(bucketId);
					bucket.name = name;
					// The bucket's first row is its newest image.
					bucket.coverId = cursor.getLong(idColumn);
					bucket.ids.add(bucket.coverId);
					buckets.add(bucket);
				} else {
					bucket = buckets.get(bucketIds.indexOf(bucket.bucketId));
					bucket.ids.add(cursor.getLong(idColumn));
				}

				// Orientation is added for every row, so orientations stays the same length as
				// ids.
				bucket.orientations.add(cursor.getInt(orientationColumn));
			} while(cursor.moveToNext());
		}
		if(cursor != null) {
			cursor.close();
		}
		// If the query returns no cursor or no rows, buckets ends up holding only the overview
		// entry, with an empty list.
		List<ImageItem> mediaItems = new ArrayList<ImageItem>();

		// orientations.get(0) cannot fail here, because every bucket was created from at least one
		// row.
		for(int i = 0; i < buckets.size(); i++) {
			// An overview item shows the bucket name, its image count as text, and the cover image
			// with that image's orientation.
			mediaItems.add(new ImageItem(activity, buckets.get(i).name,
					"" + buckets.get(i).ids.size(), true, buckets.get(i).coverId,
					buckets.get(i).orientations.get(0)));
		}

		// Appended last, so the size() - 1 bound in the loop below and in findPositionById skips
		// it.
		buckets.add(new SelectionState());
		buckets.get(buckets.size() - 1).items = mediaItems;

		for(int i = 0; i < buckets.size() - 1; i++) {
			buckets.get(i).items = buildItems(i);
		}

		return true;
	}

	/**
	 * Each call creates a new adapter that starts on the overview list. Callers that show a bucket
	 * swap adapter.items afterwards.
	 */
	private void setupGridView() {
		gridView = getView().findViewById(R.id.gridView);
		adapter = new GalleryAdapter(context, buckets.get(buckets.size() - 1).items, gridView);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	private void setupListView() {
		bucketList = getView().findViewById(R.id.listView);

		// The list view shares the grid's adapter. Its first click listener is replaced by the
		// BucketClickListener set below.
		bucketList.setAdapter(adapter);
		bucketList.setOnItemClickListener(this);
		// Rebuilds the grid and opens bucket 0. With no images, index 0 is the overview entry
		// itself.
		showBucket(0);
		bucketList.setOnItemClickListener(new BucketClickListener(this));
	}

	private List<ImageItem> buildItems(int i) {
		List<ImageItem> items = new ArrayList<ImageItem>();
		SelectionState state = buckets.get(i);
		List<Long> ids = state.ids;
		List<Integer> orientations = state.orientations;

		// ids and orientations are parallel, so item j keeps the same position as ids.get(j).
		// onItemClick relies on that order.
		for(int j = 0; j < ids.size(); j++) {
			items.add(new ImageItem(activity, "", "", false, ids.get(j),
                                orientations.get(j)));
		}

		return items;
	}

	/**
	 * Builds a fresh grid adapter, then switches it to bucket i, scrolls to the top and shows the
	 * bucket's name.
	 */
	private void showBucket(int i) {
		setupGridView();
		adapter.items = buckets.get(i).items;
		adapter.notifyDataSetChanged();
		gridView.smoothScrollToPosition(0);
		atBucketList = false;
		currentBucket = i;
		headerText.setText(buckets.get(i).name);
	}

	/**
	 * Undoes every selection. Each selected id lowers its item's flags once, so an image picked
	 * twice drops by two.
	 */
	public void clearSelection() {
		if(selectedContainer != null) {
			selectedContainer.removeAllViews();
			if(selectedIds != null && selectedIds.size() > 0) {
				for(int i = 0; i < selectedIds.size(); i++) {
					Point position = findPositionById(selectedIds.get(i));
					if(position != null) {
						--buckets.get(position.x).items.get(position.y).flags;
						int count = buckets.get(position.x).items.get(position.y).flags;
						// The badge is updated only when the item is in the shown list and on
						// screen. The child index is y minus the first visible position, e.g. y 14
						// with first visible 12 is child 2.
						if(buckets.get(position.x).items == adapter.items &&
								gridView.getFirstVisiblePosition() <= position.y &&
                                position.y <= gridView.getLastVisiblePosition() &&
                                gridView.getChildAt(position.y - gridView.getFirstVisiblePosition()) != null) {
							TextView counterView = gridView.getChildAt(position.y - gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
							counterView.setText("" + count);
							// The badge is hidden once its count drops to zero.
							if(count <= 0 && counterView.getVisibility() == View.VISIBLE) {
								counterView.setVisibility(View.INVISIBLE);
							}
						}
					}
				}
			}

			if(selectedIds != null) {
				selectedIds.clear();
			}

			selectedOrientations.clear();
			// The strip was emptied above, so this shows (0).
			countText.setText("(" + selectedContainer.getChildCount() + ")");
			getView().findViewById(R.id.gallery_max).setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * loadImages creates new ImageItem objects, so this restores their selection counts: one
	 * increment per entry in selectedIds, mirroring the decrements in clearSelection.
	 */
	void reapplySelectionCounts() {
		if(selectedIds != null && !selectedIds.isEmpty()) {
			for(int i = 0; i < selectedIds.size(); i++) {
				Point position = findPositionById(selectedIds.get(i));
				if(position != null) {
					++buckets.get(position.x).items.get(position.y).flags;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Searches the real buckets in order and returns (bucket index, item index) of the first item
	 * with this media id. It returns null when none matches, for example when a reload no longer
	 * lists that id.
	 */
	Point findPositionById(long id) {
		for(int i = 0; i < buckets.size() - 1; i++) {
			List<ImageItem> items = buckets.get(i).items;

			for(int j = 0; j < items.size(); j++) {
				if(items.get(j).mediaId == id) {
					return new Point(i, j);
				}
			}
		}

		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_image, container, false);
		selectedContainer = view.findViewById(R.id.selected_image_linear);
		headerText = view.findViewById(R.id.textView_header);
		backButton = view.findViewById(R.id.imageBack);
		backButton.setOnClickListener(clickHandler);
		maxText = view.findViewById(R.id.gallery_max);
		nextButton = view.findViewById(R.id.gallery_next);
		nextButton.setOnClickListener(clickHandler);
		maxText.setText(String.format(getString(R.string.gallery_lib_max), getMaxSelect()));
		countText = view.findViewById(R.id.gallery_delete_all);
		slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
		countText.setOnClickListener(clickHandler);
		countText.setText("(" + selectedContainer.getChildCount()  + ")");
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		this.activity = getActivity();
	}

	public void setListener(GalleryListener galleryListener) {
		this.listener = galleryListener;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Order matters: loadImages fills buckets before setupGridView reads its last entry, and
	 * setupListView needs the adapter that setupGridView creates.
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		this.loadImages();
		this.setupGridView();
		this.setupListView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void setCollagePosition(int position) {
		collagePosition = position;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(gridView != null) {
			try {
				// Saved before setupGridView below gives the grid a new adapter.
				gridState = gridView.onSaveInstanceState();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		loadImages();
		// Must follow loadImages, so the rebuilt items carry their selection counts before the
		// adapter shows them.
		reapplySelectionCounts();
		setupGridView();
		// setupGridView leaves the adapter on the overview list, so a user who was inside a bucket
		// is switched back to that bucket here.
		if(!atBucketList && buckets != null && currentBucket >= 0 && currentBucket < buckets.size()) {

			adapter.items = buckets.get(currentBucket).items;
			if(gridView != null) {
				// Posted so it runs on the UI thread after this method has notified the adapter.
				gridView.post(new ResumeGridStateRunnable(this));
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * maxText is null before onCreateView. In that case the label is set from maxSelect when the
	 * view is created.
	 */
	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
		if(this.maxText != null) {
			maxText.setText(String.format(getString(R.string.gallery_lib_max), this.maxSelect));
		}
	}

	/**
	 * Ids are removed from the end backwards, so each removal leaves the indexes still to visit
	 * unchanged. Affected badges are hidden rather than given a new count.
	 */
	public void setSelectionCleared(boolean clearSelection) {
		this.resetPending = clearSelection;
		if(clearSelection) {
			int i;
			Point found;

			if(selectedIds != null) {

				for(i = selectedIds.size() - 1; i >= 0; --i) {
					long id = selectedIds.remove(i);
					found = findPositionById(id);
					if(found != null) {
						--buckets.get(found.x).items.get(found.y).flags;
						int counterValue = buckets.get(found.x).items.get(found.y).flags;
						if(buckets.get(found.x).items == adapter.items &&
								gridView.getFirstVisiblePosition() <= found.y &&
                                found.y <= gridView.getLastVisiblePosition() &&
                                gridView.getChildAt(found.y - gridView.getFirstVisiblePosition()) != null) {
							TextView textView = gridView.getChildAt(found.y - gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
							textView.setVisibility(View.INVISIBLE);

							Log.e("hhhhhh","TextView is" +  textView);
						}
					}
				}
			}

			if(selectedOrientations != null) {
				selectedOrientations.clear();
			}

			if(selectedContainer != null) {
				selectedContainer.removeAllViews();
			}

			if(countText != null) {
				countText.setText("0");
			}
		}
	}

	public void setSingleMode(boolean singleMode) {
		this.singleMode = singleMode;
		// Resets the limit to the shared default and drops the whole selection if it no longer
		// fits, e.g. 9 picks against a new limit of 4.
		this.setMaxSelect(defaultMaxSelect);
		if(selectedIds != null && selectedIds.size() > maxSelect ||
                (selectedContainer != null && selectedContainer.getChildCount() > maxSelect)) {
			this.clearSelection();
		}

	}

	public void setFixedRatio(boolean ratio) {
		this.fixedRatio = ratio;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In the overview list, position is a bucket index because overview item i was built from
		// bucket i.
		if(atBucketList) {
			gridView.setNumColumns(3);
			adapter.items = buckets.get(position).items;
			adapter.notifyDataSetChanged();
			gridView.smoothScrollToPosition(0);
			atBucketList = false;
			currentBucket = position;
			headerText.setText(buckets.get(position).name);
		} else if(selectedContainer.getChildCount() >= maxSelect) {
			String message = String.format(getString(R.string.gallery_no_more), maxSelect);
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			toast.show();
		} else {
			final View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
			footerView.findViewById(R.id.imageView_delete).setOnClickListener(clickHandler);
			final ImageView thumbnailImageView = footerView.findViewById(R.id.imageView);

			// position indexes both the ids and the items of the current bucket, because
			// buildItems keeps them parallel. The overview entry has no ids, so nothing is added
			// from it.
			if(currentBucket >= 0 && currentBucket < buckets.size()) {
				if(position >= 0 && position < buckets.get(currentBucket).ids.size()) {
					long mediaId = buckets.get(currentBucket).ids.get(position);
					// Taps are not de-duplicated: tapping the same image twice adds two entries
					// and raises its flags to 2.
					selectedIds.add(mediaId);
					selectedOrientations.add(buckets.get(currentBucket).orientations.get(position));
					Bitmap thumb = ThumbnailRotator.getRotatedThumbnail(context, mediaId, buckets.get(currentBucket).orientations.get(position));
					if (thumb != null) {
						thumbnailImageView.setImageBitmap(thumb);
					}

					selectedContainer.addView(footerView);
					countText.setText("(" + selectedContainer.getChildCount()  + ")");
					// adapter.items is the current bucket's list here, so this is the same item
					// whose id was just added.
					++adapter.items.get(position).flags;
					TextView viewCount = view.findViewById(R.id.textViewSelectedItemCount);
					viewCount.setText("" + adapter.items.get(position).flags);
					if(viewCount.getVisibility() == View.INVISIBLE) {
						viewCount.setVisibility(View.VISIBLE);
					}
				}
			}
		}
    }

	/**
	 * Always returns true, so onBackPressed reports the back press as handled.
	 */
	boolean cancelSelection() {
		if(listener != null) {
			listener.onCancel();
		}
		return true;
	}

	/**
	 * Same rebuild as onResume, but it does not save grid state first. It is skipped while
	 * detached, because loadImages needs the activity's content resolver.
	 */
	public void refresh() {
		if(getActivity() != null) {
			loadImages();
			reapplySelectionCounts();
			setupGridView();
			if(!atBucketList && buckets != null &&  currentBucket >= 0 &&
                    currentBucket < buckets.size()) {
				adapter.items = buckets.get(currentBucket).items;
				if(gridView != null) {
					gridView.post(new RefreshGridStateRunnable(this));
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	public int getMaxSelect() {
		return this.maxSelect;
	}

	public int getMinSelect() {
		return this.minSelect;
	}

	public boolean onBackPressed() {
		return this.cancelSelection();
	}

	/**
	 * True while the fragment is shown, so back cancels the pick before anything else.
	 */
	public boolean canGoBack() {
		return isAdded() && !isHidden();
	}

	void confirmSelection() {
		// The size of the result comes from selectedIds, not from the strip's child count.
		int selectedCount = selectedIds.size();
		String message;
		// Single mode needs more than minSelect picks, which is at least one with the default 0.
		// Otherwise the count must equal maxSelect exactly, so 8 picks with a limit of 9 shows a
		// toast and returns.
		if(singleMode) {
			if(selectedCount <= minSelect) {
				message = String.format(getString(R.string.gallery_select_one), getMinSelect() + 1);
				Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
				toast.show();
				return;
			}
		} else if(selectedCount != this.maxSelect) {
			message = String.format(getString(R.string.gallery_select_one), this.maxSelect);
			Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			toast.show();
			return;
		}

		// Copies the parallel lists in tap order, so orientations[i] belongs to
		// selectedImageIds[i].
		long[] selectedImageIds = new long[selectedCount];

		for(int i = 0; i < selectedCount; ++i) {
			selectedImageIds[i] = selectedIds.get(i);
		}

		int[] orientations = new int[selectedCount];

		for(int i = 0; i < selectedCount; i++) {
			orientations[i] = selectedOrientations.get(i);
		}

		if(listener != null) {
			Log.e("GalleryActivity", "galleryListener: collage pos = " + collagePosition);
			listener.onSelected(selectedImageIds, orientations, singleMode, fixedRatio, collagePosition);
		} else {

			// With no listener, the fragment removes itself. commitAllowingStateLoss lets this run
			// even after the activity has saved its state.
			try {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.remove(this);
				ft.commitAllowingStateLoss();
			} catch(Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Receives the result of confirmSelection, or the cancel that a back press triggers.
	 */
	public interface GalleryListener {
		void onSelected(long[] selectedImageIds, int[] orientations, boolean singleMode, boolean fixedRatio, int collagePosition);
		void onCancel();
	}
}
