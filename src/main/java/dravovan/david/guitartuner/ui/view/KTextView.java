/*
 * AppCompatTextView that, while being constructed, swaps its typeface for a font loaded from the
 * asset path named by the typefaceAsset attribute. Without that attribute the typeface set by the
 * superclass is left as it is. Each instance loads the asset again, with no shared cache.
 */
package dravovan.david.guitartuner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import dravovan.david.guitartuner.R;

public class KTextView extends AppCompatTextView {
	
	public KTextView(Context context) {
		super(context);
		applyTypeface(context, null);
	}
	
	public KTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context, attrs);
	}
	
	public KTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTypeface(context, attrs);
	}
	
	private void applyTypeface(Context context, AttributeSet attrs) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.TypefaceCustomizable,
				0, 0);
		String typefaceName = attributes.getString(R.styleable.TypefaceCustomizable_typefaceAsset);
		attributes.recycle();
		
		// getString gives null when the attribute is absent, so no asset is read; a name that
		// matches no asset makes createFromAsset throw.
		if (typefaceName != null) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
			setTypeface(typeface);
		}
	}
}
