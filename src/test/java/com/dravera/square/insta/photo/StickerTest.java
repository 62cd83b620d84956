/*
 * Covers stickers at two levels. Through the editor, the sticker and text-sticker galleries place
 * images at the centre of the sticker view, and a drag moves only the sticker on top. On a bare
 * StickerView, adding, tapping, dragging, tapping the top-right corner and touching the top-left
 * corner each reach the listener, in order. Pixels are read by drawing a view into a bitmap, and
 * expected colours come from the centre pixel of each sticker's own mipmap.
 */
package com.dravera.square.insta.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dravera.square.insta.photo.sticker.DrawableSticker;
import com.dravera.square.insta.photo.sticker.StickerItem;
import com.dravera.square.insta.photo.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static Bitmap drawn(View view) {
        // A fresh ARGB_8888 bitmap starts fully transparent, so spots where nothing is drawn read
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int middleOf(Activity activity, int mipmapId) {
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), mipmapId);
        // A sticker placed at the view's centre shows this middle pixel there, which the tests
        // compare with the drawn view.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /**
     * One MOVE goes straight to the end point between DOWN and UP.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        AppStarter.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        AppStarter.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        AppStarter.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void stickerAndTextStickerGoOnThePhotoAndCanBeDraggedApart() throws Exception {
        MasterActivity editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        View stickerView = editor.findViewById(R.id.sticker_view);
        RecyclerView gallery = (RecyclerView) editor.findViewById(R.id.stickerGallery);
        AppStarter.click(editor, R.id.stickerBtn);
        assertEquals(30, gallery.getAdapter().getItemCount());
        AppStarter.tap(gallery, 0);
        float x = stickerView.getWidth() / 2f;
        float y = stickerView.getHeight() / 2f;
        assertEquals(middleOf(editor, R.mipmap.sticker_1), drawn(stickerView).getPixel((int) x, (int) y));

        AppStarter.click(editor, R.id.btn_text_sticker);
        // The text-sticker button swaps the same gallery to its 21 items.
        assertEquals(21, gallery.getAdapter().getItemCount());
        AppStarter.tap(gallery, 0);
        int textSticker = middleOf(editor, R.mipmap.text_sticker_1);
        // The text sticker is added last and drawn over the first one at the same centre.
        assertEquals(textSticker, drawn(stickerView).getPixel((int) x, (int) y));

        // Dragging from the centre picks the sticker on top, the text sticker, so the first
        // sticker shows again at the centre.
        drag(stickerView, x, y, x, y + 100);
        assertEquals(middleOf(editor, R.mipmap.sticker_1), drawn(stickerView).getPixel((int) x, (int) y));
        assertEquals(textSticker, drawn(stickerView).getPixel((int) x, (int) y + 100));
    }

    @Test
    public void unreadableTextImageAddsAnEmptySticker() throws Exception {
        MasterActivity editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        // A null bitmap must still leave a sticker view that draws without throwing; the test has
        // no assertion beyond that.
        editor.addStickerFromBitmap(null);
        drawn(editor.findViewById(R.id.sticker_view));
    }

    @Test
    public void tapDragFlipAndDeleteEachTellTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView view = new StickerView(activity, null);
        // Laying out at 200 x 200 gives the view a size without a parent.
        view.layout(0, 0, 200, 200);
        final List<String> events = new ArrayList<>();
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(StickerItem sticker) { events.add("added"); }
            public void onStickerClicked(StickerItem sticker) { events.add("clicked"); }
            public void onStickerDeleted(StickerItem sticker) { events.add("deleted"); }
            public void onStickerDragFinished(StickerItem sticker) { events.add("dragged"); }
            public void onStickerFlipped(StickerItem sticker) { events.add("flipped"); }
        });
        // 20 x 10, red left and blue right: five times as large in the middle, (50, 75) to (150, 125).
        Bitmap picture = AppStarter.halves(20, 10, 10, Color.RED, Color.BLUE);
        view.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), picture)));
        AppStarter.touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // A tap on the sticker counts as a click.
        AppStarter.touch(view, MotionEvent.ACTION_UP, 100, 100);
        // The drag's DOWN also reports a click, and its UP reports the finished drag, hence two
        // clicks before "dragged".
        drag(view, 100, 100, 130, 110);
        // Now at (80, 85) to (180, 135).
        assertEquals(Color.RED, drawn(view).getPixel(90, 110));
        assertEquals(Color.BLUE, drawn(view).getPixel(170, 110));
        // (180, 85) is the moved sticker's top-right corner; tapping it flips it sideways,
        // swapping red and blue.
        AppStarter.touch(view, MotionEvent.ACTION_DOWN, 180, 85);
        AppStarter.touch(view, MotionEvent.ACTION_UP, 180, 85);
        assertEquals(Color.BLUE, drawn(view).getPixel(90, 110));
        assertEquals(Color.RED, drawn(view).getPixel(170, 110));
        // (80, 85) is the top-left corner; the DOWN alone deletes the sticker, leaving transparent
        // pixels.
        AppStarter.touch(view, MotionEvent.ACTION_DOWN, 80, 85);
        assertEquals(0, drawn(view).getPixel(90, 110));
        assertEquals(Arrays.asList("added", "clicked", "clicked", "dragged", "flipped", "deleted"), events);
    }
}
