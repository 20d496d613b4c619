/*
 * Adapter that shows one image per drawable resource id in its list and styles each with the
 * ImageEffects call matching its position. The list's size is the count. getItem always returns
 * null and getItemId always returns zero, so callers identify entries by position alone.
 */
package app.creation.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrolin.retouch.removeobject.photo.R;

import java.util.ArrayList;

import ui.ImageEffects;

public class EffectAdapter extends BaseAdapter
{

    public Context context;
    /**
     * Resource ids of the images, one per row. The constructor stores the caller's list itself in
     * place of the empty one it makes first.
     */
    public ArrayList<Integer> effectIds;
    /**
     * Holds only the image view of the most recently bound row; each getView call overwrites it.
     */
    public ImageView effectImage;

    public EffectAdapter(Context adapterContext, ArrayList<Integer> ids)
    {
        effectIds = new ArrayList<Integer>();
        context = adapterContext;
        effectIds = ids;
    }

    public int getCount()
    {
        return effectIds.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // A recycled view is reused; only a missing one is inflated, without attaching it to a
            // parent.
            view = LayoutInflater.from(context).inflate(R.layout.effect, null);
        }
        effectImage = (ImageView)view.findViewById(R.id.effect);
        effectImage.setImageResource(effectIds.get(i).intValue());
        // Positions 0 through 20 each get their own effect call, so position 3 runs only
        // applyEffect3. Positions above 20 show the plain image.
        if(i == 0)
            ImageEffects.applyEffect0(effectImage);
        if(i == 1)
            ImageEffects.applyEffect1(effectImage);
        if(i == 2)
            ImageEffects.applyEffect2(effectImage);
        if(i == 3)
            ImageEffects.applyEffect3(effectImage);
        if(i == 4)
            ImageEffects.applyEffect4(effectImage);
        if(i == 5)
            ImageEffects.applyEffect5(effectImage);
        if(i == 6)
            ImageEffects.applyEffect6(effectImage);
        if(i == 7)
            ImageEffects.applyEffect7(effectImage);
        if(i == 8)
            ImageEffects.applyEffect8(effectImage);
        if(i == 9)
            ImageEffects.applyEffect9(effectImage);
        if(i == 10)
            ImageEffects.applyEffect10(effectImage);
        if(i == 11)
            ImageEffects.applyEffect11(effectImage);
        if(i == 12)
            ImageEffects.applyEffect12(effectImage);
        if(i == 13)
            ImageEffects.applyEffect13(effectImage);
        if(i == 14)
            ImageEffects.applyEffect14(effectImage);
        if(i == 15)
            ImageEffects.applyEffect15(effectImage);
        if(i == 16)
            ImageEffects.applyEffect16(effectImage);
        if(i == 17)
            ImageEffects.applyEffect17(effectImage);
        if(i == 18)
            ImageEffects.applyEffect18(effectImage);
        if(i == 19)
            ImageEffects.applyEffect19(effectImage);
        if(i == 20)
            ImageEffects.applyEffect20(effectImage);
        return view;
    }
}
