/*
 * Binds the shared page error handling to the collection fragment's adapter and refresh layout.
 */
package listener;

import com.lorvotra.easychat.fragment.MyCollectionFragment;

public class MyCollectionErrorCallback extends PageErrorCallback {

    public MyCollectionErrorCallback(MyCollectionFragment fragment) {
        super(fragment, fragment.adapter, fragment.refreshLayout);
    }
}
