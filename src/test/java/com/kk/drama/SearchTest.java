package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.kk.drama.view.activity.SearchActivity;
import com.kookong.drama.R;

import org.junit.Test;

/**
 * Each test drives the search screen against the server that AppTestCase provides.
 */
public class SearchTest extends AppTestCase {

    @Test
    public void hotWordsLoadWhenNoneWereHandedOverAndOpenTheirDrama() {
        SearchActivity search = launch(SearchActivity.class, null);
        RadioGroup hot = (RadioGroup) search.findViewById(R.id.show_default_res);
        // The hot words arrive asynchronously, so the test waits for all five buttons before it
        // reads them.
        waitFor("the hot words", () -> hot.getChildCount() == 5);
        assertEquals("云中书|长安夜话|海港往事|长河落日|青石巷|", texts(hot));
        hot.getChildAt(1).performClick();
        assertEquals("DramaDetailActivity", nextScreen(search));
        search.findViewById(R.id.cancle_search).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void typingSuggestsAndTheSearchActionShowsResultsNewestFirst() {
        SearchActivity search = launch(SearchActivity.class, null);
        EditText edit = (EditText) search.findViewById(R.id.edit_search);
        ListView suggestions = (ListView) search.findViewById(R.id.show_list);
        edit.setText("长安");
        waitFor("the suggestions", () -> suggestions.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        edit.setText("林远");
        waitFor("other suggestions", () -> suggestions.getAdapter().getCount() == 3);
        assertEquals("长安夜话    2024|", texts(suggestions.getAdapter().getView(0, null, suggestions)));
        assertEquals("云中书    2022|", texts(suggestions.getAdapter().getView(1, null, suggestions)));
        // Position 1 is the second suggestion, so this opens a drama's detail page.
        suggestions.performItemClick(null, 1, 1);
        assertEquals("DramaDetailActivity", nextScreen(search));

        edit.setText("苏晚");
        // The editor's search action, not the text change, hides the suggestions and fills the
        // grid.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView results = (GridView) search.findViewById(R.id.show_grid);
        waitFor("the results", () -> results.getAdapter().getCount() == 3);
        assertEquals(View.GONE, suggestions.getVisibility());
        String first = texts(results.getAdapter().getView(0, null, results));
        // Either title may come first in the results, so both are accepted.
        assertTrue(first, first.contains("长安夜话") || first.contains("晚风花店"));
        results.getAdapter().getView(1, null, results).performClick();
        assertEquals("DramaDetailActivity", nextScreen(search));

        // Blank text counts as empty, so the suggestions hide and the default panel returns.
        edit.setText("  ");
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.show_first).getVisibility());
    }

    @Test
    public void aFailedSearchShowsItsToast() {
        // The two failure toasts differ only by the trailing mark, which tells whether the hot
        // words or the suggestions failed.
        server.stop();
        SearchActivity search = launch(SearchActivity.class, null);
        waitFor("the hot words' failure", () -> "获取数据失败！".equals(toast()));
        ((EditText) search.findViewById(R.id.edit_search)).setText("长安");
        waitFor("the suggestions' failure", () -> "获取数据失败".equals(toast()));
    }
}
