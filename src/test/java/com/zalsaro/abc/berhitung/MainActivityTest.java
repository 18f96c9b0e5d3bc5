package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    private String title() {
        return ((TextView) main.findViewById(R.id.menu_title)).getText().toString();
    }

    @Test
    public void startShowsMainMenuItemByItemWithLoopingMusic() {
        assertEquals("MENU UTAMA", title());
        LinearLayout items = (LinearLayout) ((RelativeLayout) main.findViewById(R.id.menu_utama)).getChildAt(0);
        assertEquals(View.INVISIBLE, items.getChildAt(0).getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, items.getChildAt(1).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, items.getChildAt(2).getVisibility());
        assertEquals(R.raw.s_back, soundOf(MainActivity.backgroundPlayer));
        assertTrue(MainActivity.backgroundPlayer.isLooping());
        assertTrue(MainActivity.backgroundPlayer.isPlaying());
    }
}
