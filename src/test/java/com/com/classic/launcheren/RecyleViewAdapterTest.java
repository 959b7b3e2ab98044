/*
 * Binds three contacts into a list inside the launcher's drag layer and checks each row's name,
 * first number, card colour and text colours. The static selection index on Launcher_3310 picks
 * the row drawn dark with white text; changing it and notifying the adapter must restyle the rows
 * on the next layout. Long names are shortened, a contact with no numbers shows an empty number,
 * and row size comes from the measured screen width.
 */
package com.com.classic.launcheren;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.classic.launcheren.lib.ItemContact;
import com.com.classic.launcheren.lib.ItemPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecyleViewAdapterTest {

    /**
     * Returns null for a position that has no bound holder, so callers must only ask for rows
     * already laid out.
     */
    private static RecyleViewAdapter.MyViewHolder row(RecyclerView list, int position) {
        return (RecyleViewAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void assertRow(RecyclerView list, int position, String name, String number, int card, int text) {
        RecyleViewAdapter.MyViewHolder holder = row(list, position);
        assertEquals(name, holder.name.getText().toString());
        assertEquals(number, holder.number.getText().toString());
        assertEquals(card, holder.cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals(text, holder.name.getCurrentTextColor());
        assertEquals(text, holder.number.getCurrentTextColor());
    }

    @Test
    public void showsContactsAsCardsWithTheSelectedRowDark() throws Exception {
        Activity activity = Start.launch().get();
        // The index is static and shared with the activity, so it is set here rather than relying
        // on any earlier value.
        Launcher_3310.index_contact_select = 0;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyleViewAdapter adapter = new RecyleViewAdapter((Launcher_3310) activity, Arrays.asList(
                new ItemContact("Ann", Arrays.asList(new ItemPhone("0901"), new ItemPhone("0902"))),
                new ItemContact("Bartholomew Longname", Collections.singletonList(new ItemPhone("0903"))),
                new ItemContact("Carl", Collections.<ItemPhone>emptyList())));
        // Adding the list to the activity's drag layer attaches it, and idling the looper then
        // lets it lay out and bind its rows.
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.drag_layer)).addView(list);
        ShadowLooper.idleMainLooper();

        int dark = Color.parseColor("#cc000000");
        assertRow(list, 0, "Ann", "0901", dark, Color.WHITE);
        // A 20-character name keeps its first 16 characters, "Bartholomew Long", followed by "..".
        assertRow(list, 1, "Bartholomew Long..", "0903", Color.TRANSPARENT, Color.BLACK);
        assertRow(list, 2, "Carl", "", Color.TRANSPARENT, Color.BLACK);
        // 0.96 and 0.205 of the measured width, 320.
        assertEquals(307, row(list, 0).itemView.getWidth());
        // 320 * 0.205 = 65.6, truncated to 65.
        assertEquals(65, row(list, 0).itemView.getHeight());

        // Moving the selection to the last row must return the first row to the transparent card
        // with black text.
        Launcher_3310.index_contact_select = 2;
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertRow(list, 0, "Ann", "0901", Color.TRANSPARENT, Color.BLACK);
        assertRow(list, 2, "Carl", "", dark, Color.WHITE);

        // A holder that showed Ann's number, bound again to Carl, who has none.
        RecyleViewAdapter.MyViewHolder reused = row(list, 0);
        // Binding must clear the number text, or the earlier contact's number would stay on the
        // reused row.
        adapter.onBindViewHolder(reused, 2);
        assertEquals("", reused.number.getText().toString());
    }
}
