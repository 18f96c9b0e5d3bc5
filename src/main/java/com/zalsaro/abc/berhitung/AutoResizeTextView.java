package com.zalsaro.abc.berhitung;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The AutoResizeTextView
 * <p/>
 * A TextView that automatically resizes its text size
 */
public class AutoResizeTextView extends TextView
{

	// Minimum text size for this text view
	private float minTextSize;

	// Maximum text size for this text view
	private float maxTextSize;

	/**
	 * Mirrors the values given to setLineSpacing, so trial layouts space lines the same way the
	 * view draws them.
	 */
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingAdd = 0.0f;

	private final SizeTester sizeTester;

	private final TextPaint textPaint;


	/**
	 * -1 means no line limit; 1 makes the tester measure a single unwrapped line.
	 */
	private int maxLines;

	private int textWidth;
	private int textHeight;

	private boolean wordWrap = false;

	public AutoResizeTextView(Context context)
	{
		this(context, null, android.R.attr.textViewStyle);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView, 0, 0);

		// The default search range is 8sp to 1024sp, converted to pixels; setMinTextSize and
		// setTextSize move its ends.
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
				getResources().getDisplayMetrics());
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1024,
				getResources().getDisplayMetrics());
		wordWrap = a.getBoolean(R.styleable.AutoResizeTextView_wordWrap, false);
		a.recycle();
		// Read back from the view: super() applied the layout's spacing, and the fields'
		// initializers, which run after it, reset what setLineSpacing had kept.
		lineSpacingMultiplier = getLineSpacingMultiplier();
		lineSpacingAdd = getLineSpacingExtra();
		if (maxLines == 0)
		{
			// no value was assigned during construction
			maxLines = -1;
		}

		// Trial sizes go on this separate paint, so the search never changes the size the view is
		// drawing with.
		textPaint = new TextPaint(getPaint());
		// prepare size tester:
		sizeTester = new SizeTester()
		{
			final RectF textRect = new RectF();

			@Override
			public int testSize(int suggestedSize, RectF availableSpace)
			{
				// Returns -1 when the text fits and 1 when it does not, never 0, so the binary
				// search always runs to the end of its range.
				// Takes up what the view's paint has now, its typeface included.
				textPaint.set(getPaint());
				textPaint.setTextSize(suggestedSize);

				String text = getText().toString();
				boolean singleline = getMaxLines() == 1;
				if (singleline)
				{
					// For a single line the height is one line of font spacing and the width is
					// the whole unwrapped text.
					textRect.bottom = textPaint.getFontSpacing();
					textRect.right = textPaint.measureText(text);
				} else
				{
					StaticLayout layout = new StaticLayout(text, textPaint, textWidth,
							Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingAdd, true);

					// return early if we have more lines
					if (getMaxLines() != -1
							&& layout.getLineCount() > getMaxLines())
					{
						return 1;
					}

					int maxWidth = 0;
					int lineCount = layout.getLineCount();
					for (int i = 0; i < lineCount; i++)
					{
						final int end = layout.getLineEnd(i);
						// Every line but the last must break after a character canWrapAt accepts;
						// otherwise this size is rejected, so the search shrinks the text until no
						// word is split.
						if (i < lineCount - 1 && end > 0 && !canWrapAt(text.charAt(end - 1)))
						{
							// Line ends in a character not allowed to be at the end of line, must wrap word
							return 1;
						}
						final int width = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
						if (maxWidth < width)
						{
							maxWidth = width;
						}
					}
					textRect.bottom = layout.getHeight();
					textRect.right = maxWidth;
				}

				// availableSpace starts at the origin, so the measured box is moved there before
				// contains compares them.
				textRect.offsetTo(0, 0);
				if (availableSpace.contains(textRect))
				{
					// may be too small, don't worry we will find the best match
					return -1;
				}
				// else, too big
				return 1;
			}
		};
	}

	/**
	 * Binary search for the largest possible text size that fits within availableSpace
	 */
	private int binarySearchSize(
			int suggestedMinSize
			, int suggestedMaxSize
			, SizeTester sizeTester
			, RectF availableSpace)
	{
		// With min 10 and max 20 it tries 14 (fits), 17 (too big), 15 (fits), then 16, and returns
		// 16 if that fits, else 15. The max itself is never tried because hi starts at max - 1.
		int lastBest = suggestedMinSize;
		int lo = suggestedMinSize;
		int hi = suggestedMaxSize - 1;
		int mid = 0;
		while (lo <= hi) {
			// The unsigned shift keeps the midpoint positive even if lo + hi overflows int.
			mid = (lo + hi) >>> 1;
			int midValCmp = sizeTester.testSize(mid, availableSpace);
			if (midValCmp < 0) {
				lastBest = lo;
				lo = mid + 1;
			} else if (midValCmp > 0) {
				hi = mid - 1;
				lastBest = hi;
			} else {
				return mid;
			}
		}
		// either too big or not fit..
		return lastBest;
	}

	private boolean canWrapAt(char c)
	{
		// With word wrap a line may end after any character that is not a letter a to z, such as a
		// space, digit or punctuation; without it only after a newline, so every soft break
		// rejects the size.
		return wordWrap ? Character.toString(c).toLowerCase().matches(".*[^a-z].*")
				: Character.toString(c).matches("\n")
				;
	}

	@Override
	public int getMaxLines()
	{
		return maxLines;
	}

	public boolean getWordWrap()
	{
		return this.wordWrap;
	}

	/**
	 * Resize the text size with default width and height
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a real change of size starts a new search.
		if (w != oldw || h != oldh)
			autoSizeText();
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
	                             final int before, final int after)
	{
		super.onTextChanged(text, start, before, after);
		autoSizeText();
	}

	@Override
	public void setAllCaps(boolean allCaps)
	{
		super.setAllCaps(allCaps);
		autoSizeText();
	}

	@Override
	public void setLineSpacing(float add, float multi)
	{
		super.setLineSpacing(add, multi);
		// Stored for the tester only; no search runs until something else calls autoSizeText.
		lineSpacingMultiplier = multi;
		lineSpacingAdd = add;
	}

	@Override
	public void setLines(int lines)
	{
		super.setLines(lines);
		maxLines = lines;
		autoSizeText();
	}

	@Override
	public void setMaxLines(int maxLines)
	{
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
		autoSizeText();
	}

	public void setMinTextSize(float minTextSize)
	{
		this.minTextSize = minTextSize;
		autoSizeText();
	}

	@Override
	public void setSingleLine()
	{
		super.setSingleLine();
		maxLines = 1;
		autoSizeText();
	}

	@Override
	public void setSingleLine(boolean singleLine)
	{
		super.setSingleLine(singleLine);
		maxLines = singleLine ? 1 : -1;
		autoSizeText();
	}

	@Override
	public void setTextSize(float size)
	{
		// The value becomes the upper end of the search as given, with no unit conversion; the
		// size actually drawn comes from the search.
		maxTextSize = size;
		autoSizeText();
	}

	@Override
	public void setTextSize(int unit, float size)
	{
		Context context = getContext();
		Resources r = context == null ? Resources.getSystem() : context.getResources();
		maxTextSize = TypedValue.applyDimension(unit,size,r.getDisplayMetrics());
		autoSizeText();
	}

	@Override
	public void setTypeface(Typeface tf)
	{
		super.setTypeface(tf);
		autoSizeText();
	}

	public void setWordWrap(boolean wordWrap)
	{
		this.wordWrap = wordWrap;
		autoSizeText();
	}

	private void autoSizeText()
	{
		// Before the first measure pass both values are zero or less and the search is skipped;
		// onSizeChanged runs it once the size is known.
		textHeight = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
		textWidth =  getMeasuredWidth()  - getCompoundPaddingLeft()   - getCompoundPaddingRight();
		if (textWidth <= 0
				|| textHeight <= 0
				) return;

		final RectF availableSpace = new RectF();
		availableSpace.right = textWidth;
		availableSpace.bottom = textHeight;

		int bestSize = binarySearchSize(
				(int) minTextSize
				, (int) maxTextSize
				, sizeTester
				, availableSpace);
		// Calls super so the result is set in pixels without going through the overrides above,
		// which would replace maxTextSize and search again.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX,bestSize);
		invalidate();
	}

	private interface SizeTester
	{
		/**
		 * @param suggestedSize  Size of text to be tested
		 * @param availableSpace available space in which text must fit
		 * @return an integer < 0 if after applying {@code suggestedSize} to
		 * text, it takes less space than {@code availableSPace}, > 0
		 * otherwise
		 */
		public int testSize(int suggestedSize, RectF availableSpace);
	}
}
