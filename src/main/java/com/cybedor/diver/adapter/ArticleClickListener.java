/*
 * Handles clicks on the edit icon in ArticleAdapter2 rows: it puts the row's dive record into a
 * result intent and closes the screen.
 */
package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;

class ArticleClickListener implements View.OnClickListener {
    private final DiveRecordBean3 article;
    final ArticleAdapter2 adapter;

    ArticleClickListener(final ArticleAdapter2 adapter, final DiveRecordBean3 article) {
        this.adapter = adapter;
        this.article = article;
    }

    // Returns the chosen record to the calling activity
    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent();
        // The adapter's context must be an Activity for the casts below; setResult comes before
        // finish so that the caller receives the record.
        intent.putExtra(adapter.context.getString(R.string.intent_key_serializable), article);
        ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
        ((Activity) adapter.context).finish();
    }
}
