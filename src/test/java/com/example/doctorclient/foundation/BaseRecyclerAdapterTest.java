/*
 * Checks BottomListAdapter's list rules under Robolectric: refresh replaces the whole data set,
 * loadMore adds after it, and getItemCount follows the data.
 */
package com.example.doctorclient.foundation;

import static org.junit.Assert.assertEquals;

import com.example.doctorclient.adapter.BottomListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void refreshReplacesTheRowsAndLoadMoreAppends() {
        BottomListAdapter adapter = new BottomListAdapter(RuntimeEnvironment.getApplication());
        adapter.refresh(List.of("a", "b"));
        adapter.loadMore(List.of("c"));
        assertEquals(List.of("a", "b", "c"), adapter.getAllData());
        // After a refresh only the new rows remain, so the count drops from three to one.
        adapter.refresh(List.of("d"));
        assertEquals(List.of("d"), adapter.getAllData());
        assertEquals(1, adapter.getItemCount());
    }
}
