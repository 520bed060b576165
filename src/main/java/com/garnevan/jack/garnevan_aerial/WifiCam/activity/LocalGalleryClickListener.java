/*
 * Dispatches clicks from the local gallery's action, delete and share views by view id. The action
 * button toggles between selecting every entry of filePaths and clearing the selection, and
 * updates its icon, the checkboxes and a count text. Delete and share first check the gallery mode
 * and how many paths are selected. Only then do they call showDeleteConfirm or shareImage;
 * otherwise they show a toast.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

class LocalGalleryClickListener implements View.OnClickListener
{
    final LocalGalleryActivity activity;
    
    LocalGalleryClickListener(LocalGalleryActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.local_gallery_action:
                // selectAll holds the state from before this click, and each branch flips it.
                if (activity.selectAll)
                {
                	activity.selectAll = false;
                	activity.selectedPaths.clear();
                	activity.actionButton.setBackgroundResource(R.mipmap.local_gallery_unselect_all);
                	activity.updateCheckboxes(true, false);
            		
                }
                else
                {
                	activity.selectAll = true;                	
                	
                	// Clearing first leaves the selection equal to exactly the filePaths entries,
                	// with none added twice.
                	activity.selectedPaths.clear();
                	for (int i = 0; i < activity.filePaths.length; i++) {
                		activity.selectedPaths.add(activity.filePaths[i]);
                	}

            		activity.actionButton.setBackgroundResource(R.mipmap.local_gallery_select_all);
                	activity.updateCheckboxes(true, true);
                }
                
                // The placeholders $1$ and $2$ get the selected and total counts; e.g. 10 files
                // all selected gives 10 and 10, and after clearing, 0 and 10.
                String selectionMessage = activity.getString(R.string.gallery_selection_count)
                              .replace("$1$", String.valueOf(activity.selectedPaths.size()))
                              .replace("$2$", String.valueOf(activity.filePaths.length));
            	activity.selectionText.setText(selectionMessage);
                
                break;

            case R.id.delete:
                // In browse mode delete only shows a toast. In select mode an empty selection
                // toasts, and anything else asks for confirmation first.
                if (activity.mode == activity.modeBrowse)
                {
                    Toast.makeText(activity, activity.getString(R.string.gallery_no_file_selected2), Toast.LENGTH_SHORT).show();
                }
                else if (activity.mode == activity.modeSelect) {
					if (activity.selectedPaths.size() == 0) {
						Toast.makeText(activity,
								R.string.gallery_no_file_selected,
								Toast.LENGTH_SHORT).show();
					} else {
						activity.showDeleteConfirm();
					}
				} 
                break;
                
            case R.id.share:
                if (activity.mode == activity.modeBrowse)
                {
                    Toast.makeText(activity, activity.getString(R.string.selected_to_share), Toast.LENGTH_SHORT).show();
                }
                else
                {
                	// Sharing needs exactly one selected path that MediaUtil.isImageFile accepts.
                	// Zero paths, several paths or a non-image each give their own toast.
                	if (activity.selectedPaths.size() == 0)
    				{
    					Toast.makeText(activity,
    							activity.getString(R.string.selected_to_share),
    							Toast.LENGTH_SHORT).show();
    				}
                	else if (activity.selectedPaths.size() == 1) {
    					String filePath = activity.selectedPaths.getFirst();
    					if (MediaUtil.isImageFile(filePath)) {
    						activity.shareImage(filePath);
    					} else {
    						Toast.makeText(activity.getApplicationContext(),
    								                activity.getString(R.string.can_only_share_picture),
    								                Toast.LENGTH_SHORT).show();
    					}
    				} else {
    					Toast.makeText(activity.getApplicationContext(),
    									activity.getString(R.string.can_only_share_one),
    									Toast.LENGTH_SHORT).show();
    				}
                }
                break;
        }
    }
}
