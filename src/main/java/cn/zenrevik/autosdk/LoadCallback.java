/*
 * Turns a fetch result into listener calls on an OnlineLoader2. On success the response is parsed
 * into sections. More than one section yields a filtered section list for the list listener;
 * otherwise the first section is delivered either as Music entries or as a single item. Successful
 * results are posted to the loader's handler, while errors go straight to one listener on the
 * calling thread. The page index advances only after a single-section success.
 */
package cn.zenrevik.autosdk;

import android.text.TextUtils;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;
import cn.zenrevik.autosdk.bean.notproguard.Music;
import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadCallback implements ResultCallback {
    /**
     * The loader whose listeners, handler, current request and page index are read and updated.
     */
    final OnlineLoader2 owner;

    LoadCallback(OnlineLoader2 loader) {
        owner = loader;
    }

    @Override
    public final void onResult(int resultCode, String response) {
        OnlineLoader2 target;
        String errorMessage;
        switch (resultCode) {
            case ResultCode.SUCCESS:
                try {
                    OnlineRootInfo rootInfo = OnlineParser.parse(response);
                    // More than one section means an index of sections: only sections with at
                    // least one item are kept, and each is labelled with its own name.
                    if (rootInfo.getSections() != null && rootInfo.getSections().size() > 1) {
                    	List newList = new ArrayList();
                        Iterator sectionIterator = ((List) rootInfo.getSections()).iterator();
                        while (sectionIterator.hasNext()) {
                        	ResourceInfo res = (ResourceInfo) sectionIterator.next();
                            if (res.getItemCount() > 0) {
                            	res.setLabel(res.getName());
                            	newList.add(res);
                            }
                        }
                    	
                        // Without a list listener or handler the list is dropped, yet the return
                        // still skips both the error path and the page increment.
                        if (owner.listListener != null && owner.handler != null) {
                        	owner.handler.post(new ListNotifier(owner, newList));
                        }

                        return;
                    } else {
                        // For a single-section response whose first section has no label, every
                        // section takes the current request's title as its label.
                        if (rootInfo != null && !rootInfo.hasNoItems() && rootInfo.getSections().size() > 0) {
                            ResourceInfo section = rootInfo.getSections().get(0);
                            if (TextUtils.isEmpty(section.getLabel())) {
                            	Iterator labelIterator = ((List) rootInfo.getSections()).iterator();
                                while (labelIterator.hasNext()) {
                                    section = (ResourceInfo) labelIterator.next();
                                    section.setLabel(owner.currentRequest.getTitle());
                                }
                            }
                        }

                        if (rootInfo != null) {
                            ResourceInfo firstSection = rootInfo.getFirstSection();
                            // A "music" first section is delivered as Music objects; any other
                            // type goes to the item listener as the section itself.
                            if ("music".equals(firstSection.getType())) {
                                if (TextUtils.isEmpty(firstSection.getLabel())) {
                                    // Default label used when the section has none.
                                    firstSection.setLabel("分类歌曲");
                                }

                                if (owner.musicListener != null) {
                                    List items = firstSection.getItems();
                                    ArrayList musicList = new ArrayList();
                                    Iterator itemIterator = items.iterator();
                                    while (itemIterator.hasNext()) {
                                    	ListCategory item = (ListCategory) itemIterator.next();
                                        // Only children of type "music" are converted, and the
                                        // cast relies on such children being MusicItem.
                                        if ("music".equals(item.getType())) {
                                            Music musicOnline = ((MusicItem) item).getMusic();
                                            // getMusic returns a cached object, so clearing tag
                                            // and source here also changes the Music held by the
                                            // item.
                                            musicOnline.tag = "";
                                            musicOnline.source = "";
                                            musicList.add(musicOnline);
                                        }
                                    }

                                    if (owner.handler != null) {
                                    	owner.handler.post(new MusicListNotifier(owner, musicList));
                                    }

                                }
                            } else if (owner.itemListener != null && owner.handler != null) {
                            	owner.handler.post(new ItemNotifier(owner, firstSection));
                            }
                        }

                        // Incremented after every single-section success, whether or not a
                        // listener was notified, so the next load requests the following page.
                        owner.pageIndex++;
                        return;
                    }
                } catch (Exception e) {
                    // A parse or delivery failure reports the generic error; the break stops it
                    // from falling into the FAILURE case.
                    e.printStackTrace();
                    target = owner;
                    errorMessage = "错误";
                    break;
                }

            case ResultCode.FAILURE: {
                target = owner;
                errorMessage = "服务器错误";
                break;
            }

            case ResultCode.EMPTY: {
                target = owner;
                errorMessage = "数据返回为空";
                break;
            }

            default: {
                target = owner;
                errorMessage = "错误";
                break;
            }
        }
        

        // Only one listener hears the error, chosen in the order item, list, music; with none set
        // the error is dropped.
        if (target.itemListener != null) {
        	target.itemListener.onError(errorMessage);
            return;
        } else if (target.listListener != null) {
        	target.listListener.onError(errorMessage);
        	return;
        } else if (target.musicListener != null) {
        	target.musicListener.onError(errorMessage);
        	return;
        }
    }
}
