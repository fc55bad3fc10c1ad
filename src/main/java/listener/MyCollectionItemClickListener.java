/*
 * Gives the collection fragment all of CaseItemClickListener's tap handling, adding no behaviour
 * of its own.
 */
package listener;

import callback.CaseItemClickListener;

import com.lorvotra.easychat.fragment.MyCollectionFragment;

public class MyCollectionItemClickListener extends CaseItemClickListener {

    public MyCollectionItemClickListener(MyCollectionFragment fragment) {
        super(fragment);
    }
}
