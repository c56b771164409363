/*
 * Follows Practice Conversations from Home to the topics screen. The topics screen loads the
 * server's topics into a RecyclerView with their icons and closes its progress dialog. Tapping a
 * row's card starts HelpActivity with the topic's query. Tapping its info icon starts
 * DocumentViewerActivity, which loads the topic's document through the Google Docs viewer and
 * keeps a wait dialog until the page finishes. With no topics on the server, the progress dialog
 * still closes and the list stays empty.
 */
package com.renvenia.edunguru.Activity.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Practice Conversations from Home: the server's conversation topics with their icons, a topic opening the
 * assistant with its query, and its info icon opening the document viewer.
 */
public class ConversationChatActivityTest extends AppTestBase {

    @Test
    public void listsTopicsThatOpenTheAssistantAndTheDocument() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("Source", "welcom");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        // Item 1 of the Home grid starts the topics screen.
        shadowOf((GridView) home.findViewById(R.id.scroll)).performItemClick(1);
        ConversationChatActivity topics = Robolectric.buildActivity(ConversationChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = topics.findViewById(R.id.conversation_recycler);
        // Waits for three rows and for the third row's icon to become a bitmap, so the icons have
        // loaded and not only the text.
        idleUntil(() -> list.getChildCount() == 3 && ((ImageView) list.getChildAt(2).findViewById(R.id.chat_icon_img))
                .getDrawable() instanceof BitmapDrawable);
        // The progress dialog is closed once the rows are shown.
        assertFalse(topics.pDialog.isShowing());
        View row = list.getChildAt(0);
        assertEquals("Ordering food", ((TextView) row.findViewById(R.id.chat_header_txt)).getText().toString());
        assertEquals("A job interview",
                ((TextView) list.getChildAt(2).findViewById(R.id.chat_header_txt)).getText().toString());

        row.findViewById(R.id.conversation_card).performClick();
        Intent help = shadowOf(topics).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Let us practise ordering food at a restaurant. You are the guest and I am the waiter.",
                help.getStringExtra("query"));

        row.findViewById(R.id.info_icon).performClick();
        Intent doc = shadowOf(topics).getNextStartedActivity();
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, doc).setup().get();
        WebView web = viewer.findViewById(R.id.doc_viewer);
        // The document's own URL is URL-encoded inside the Google Docs gview embed address.
        String url = "https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Flearning-portal.example%2Fdocs%2Ftopics%2Ffood.pdf";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Calling onPageFinished by hand is what closes the wait dialog; loading the URL alone
        // leaves it showing.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(wait.isShowing());
    }

    @Test
    public void theProgressClosesWhenTheServerHasNoTopics() {
        // Clearing lessonTags leaves the server with no topics; the progress dialog must still
        // close and the adapter must hold no rows.
        server.store.lessonTags.clear();
        ConversationChatActivity topics = Robolectric.buildActivity(ConversationChatActivity.class).setup().get();
        idleUntil(() -> !topics.pDialog.isShowing());
        assertEquals(0, topics.conversationAdapter.getItemCount());
    }
}
