/*
 * Draws the TextView's text line by line so that wrapped lines fill the measured view width. For
 * multi-line text, onDraw reads line bounds from the TextView's Layout and sends each line to one
 * of three painters. drawJustifiedLine spreads the leftover width between characters,
 * drawLetterSpaced draws paragraph-ending lines with the last justified spacing, and
 * drawWithIndent draws a numbered-list prefix before passing on the rest. The painters share
 * per-draw state in fields (baseline, line bounds, width, spacing, line index), which resetState
 * clears at the start of each onDraw. The second-to-last and last lines are drawn together, and a
 * very short last line takes one character from the line above.
 */
package com.zalrolor.justify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.text.debug.core.DebugLogger;
import app.text.codec.core.impl.StringDecoder;

import static android.text.Layout.getDesiredWidth;

public class JustifiedTextView extends TextView {

    private int viewWidth; // view 的宽度
    private int baseY;    // Y坐标
    /**
     * Set by the latest justified line and reused, possibly shrunk, by drawLetterSpaced for the
     * next unjustified line.
     */
    private float letterSpacing = 0f; // 字间距

    private int lineStart; // 行首坐标
    private int lineEnd; // 行尾坐标
    private float lineWidth;//内容宽度
    private int lineHeight; //行高
    private String currentLine; //行内容
    /**
     * Kept as a field rather than a local so drawWithIndent can tell whether it is drawing the
     * last line.
     */
    private int lineIndex = 0; //迭代
    private int nextLineIndex = 0; //迭代
    private int lineCount; //行数
    //针对最后一行内容小于3的
    private int lastLineStart;
    private int lastLineEnd;
    private String lastLine;//最后一行内容

    public JustifiedTextView(Context context) {
        super(context);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called first in every onDraw so values from the previous frame never carry over; viewWidth
     * and lineCount are not touched here because onDraw reassigns them before they are read.
     */
    private void resetState() {
        baseY = 0;
        letterSpacing = 0f;
        lineStart = 0;
        lineEnd = 0;
        lastLineStart = 0;
        lastLineEnd = 0;
        lineWidth = 0f;
        currentLine = "";
        lastLine = "";
        lineHeight = 0;
        lineIndex = 0;
        nextLineIndex = 0;
    }

    /**
     * Draws the first two characters as one string at x 0, using indent as the baseline y, then
     * starts the rest at the sum of their single-character widths. The remainder is justified
     * against the full-line lineWidth field, so the prefix is already counted in it. If the
     * remainder ends in a newline or this is the last line, it is letter-spaced instead. Text
     * shorter than two characters draws nothing.
     */
    private void drawWithIndent(Canvas canvas, String content, float indent) {
        if (content == null || content.isEmpty() || content.length() < 2) return;
        //提取前两字符
        String firstTwoChars = content.substring(0, 2);
        String lastChars = content.substring(2);
        canvas.drawText(firstTwoChars, 0, indent, getPaint());
        //x = 第一个字的宽度
        float x = getDesiredWidth(firstTwoChars.substring(0, 1), getPaint());
        //x 紧挨着第二个字的宽度
        x += getDesiredWidth(firstTwoChars.substring(1, 2), getPaint());
        //最后一行不处理
        if (hasNoTrailingNewline(lastChars) && lineIndex != lineCount - 1) {
            letterSpacing = drawJustifiedLine(canvas, lastChars, lineWidth, baseY, x);//x 紧挨着前两个字的宽度
        } else {
            drawLetterSpaced(canvas, lastChars, x);//x 紧挨着前两个字的宽度
        }
    }

    //内容开始是否有空格
    private boolean hasLeadingSpaces(String content) {
        // True only for strings longer than three characters whose first two are ASCII spaces; "
        // ab" qualifies, "  a" does not.
        return content.length() > 3 && content.charAt(0) == ' ' && content.charAt(1) == ' ';
    }

    //末尾是否不是换行符
    private boolean hasNoTrailingNewline(String text) {
        // Null and empty text return false, which sends them down the letter-spaced path rather
        // than justification.
        return text != null && text.length() != 0 && text.charAt(text.length() - 1) != '\n';
    }

    /**
     * Clamps a negative carried spacing to zero and lets computeSpacing shrink it if the text
     * would pass viewWidth. It then draws one character at a time, advancing by glyph width plus
     * spacing. The field keeps the adjusted value.
     */
    private void drawLetterSpaced(Canvas canvas, String text, float offsetX) {
        letterSpacing = letterSpacing < 0 ? 0 : letterSpacing;
        letterSpacing = computeSpacing(text, offsetX, letterSpacing);
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            float w = getDesiredWidth(s, getPaint());
            canvas.drawText(s, offsetX, baseY, getPaint());
            offsetX += letterSpacing + w;
        }
    }

    // Function to check if a string represents a numbered list item
    private boolean isNumberedItem(String str) {
        // Needs a digit, then a period, and at least three characters: "1.abc" matches, while "1."
        // is too short and "10.abc" fails because its second character is '0'.
        if (str == null) {
            return false;
        }

        // Longer than two characters, starting with a digit followed by '.'
        return !str.isEmpty() && str.length() > 2 && Character.isDigit(str.charAt(0)) && str.charAt(1) == '.';
    }

    /**
     * 文字占满宽度
     */
    private float drawJustifiedLine(Canvas canvas, String text, float lineWidth, int y, float x) {
        int start = 0;
        // With two leading ASCII spaces, draws a decoded padding string at x and advances x by the
        // width of a separately decoded string. It then drops the first three characters, and gaps
        // is counted only after that.
        if (hasLeadingSpaces(text)) {
            // Add padding at the beginning if there are two spaces
            String paddingChars = StringDecoder.decode(new byte[]{}, 70);
            canvas.drawText(paddingChars, x, y, getPaint());
            x += getDesiredWidth(NativeStringDecoder.decodeString(new byte[]{}, 94), getPaint());
            text = text.substring(3);  // 移除开头的三个字符
        }
        int gaps = text.length() - 1;
        // Two leading ideographic spaces (U+3000) are drawn as one unit with no spacing after
        // them, and the per-character loop then starts at index 2.
        boolean skipIndented = text.length() > 2 && text.charAt(0) == '　' && text.charAt(1) == '　';
        if (skipIndented) {
            // 从第3个字符开始绘制
            String firstTwoChars = text.substring(0, 2);
            float w = getDesiredWidth(firstTwoChars, getPaint());
            canvas.drawText(firstTwoChars, x, y, getPaint());
            x += w;
            start = 2; // 跳过第一个和第二个字符
        }
        // Example: viewWidth 300 and lineWidth 270 over 11 characters give 10 gaps, so 3 px is
        // added after each character. The lineWidth used is the caller's measurement of the whole
        // line, taken before any characters were dropped.
        float desSpacing = (viewWidth - lineWidth) / gaps;
        for (int i = start; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            float w = getDesiredWidth(ch, getPaint());
            canvas.drawText(ch, x, y, getPaint());
            x += (w + desSpacing);
        }
        return desSpacing;
    }

    //计算间距
    private float computeSpacing(String text, float x, float currentSpacing) {
        // Estimates the drawn width as the last character's width plus each character's width and
        // spacing. If that plus the start x reaches viewWidth, the spacing loses a third, so 3
        // becomes 2; only one cut is made per call. Null or empty text returns the spacing
        // unchanged.
        if (text != null && !TextUtils.isEmpty(text)) {
            String tmp = text.substring(text.length() - 1);
            float w = getDesiredWidth(tmp, getPaint());
            for (int i = 0; i < text.length(); i++) {
                String ch = String.valueOf(text.charAt(i));
                w += getDesiredWidth(ch, getPaint());
                w += currentSpacing;
            }
            if (w + x >= viewWidth) {
                currentSpacing -= (currentSpacing / 3f);
            }
        }
        return currentSpacing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Once the state is cleared, baseY starts at the text size and serves as the first
        // baseline.
        resetState();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // The measured width includes padding, and it is the target that every justified line is
        // stretched to.
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        baseY += getTextSize();
        StringBuilder builder = new StringBuilder();
        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 105), (DebugLogger.build(new byte[]{}, 215, builder, text) != null ? "" + text.length() : NativeStringDecoder.decodeString(new byte[]{}, 5)));

        Layout layout = getLayout();
        // No Layout means no line bounds, so nothing is drawn this frame.
        if (layout == null) return;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Example: descent minus ascent of 46.4 rounds up to 47; with multiplier 1.2 and add 4
        // this gives 60.4, truncated to 60 px per line.
        lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        lineHeight = (int) (layout.getSpacingAdd() + layout.getSpacingMultiplier() * lineHeight);
        lineCount = layout.getLineCount();
        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 112) + lineCount);

        //只有一行
        if (lineCount == 1) {
            canvas.drawText(text, 0, baseY, getPaint());
            return;
        }
        //最后一行专门处理，处理段落结尾
        if (lineCount > 1) {
            // Marks the case where the second-to-last line is also the first line, so a numbered
            // prefix there still goes through drawWithIndent.
            boolean processTwoLines = lineCount == 2;
            for (; lineIndex < lineCount; lineIndex++) {
                // 比对当前行和下一行  不大于3 进行调整
                nextLineIndex = lineIndex + 1;
                //倒数第二行与最后一行一起处理
                if (nextLineIndex == lineCount - 1) {
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 227), NativeStringDecoder.decodeString(new byte[]{}, 11));
                    lineStart = layout.getLineStart(lineIndex);
                    lineEnd = layout.getLineEnd(lineIndex);
                    lastLineStart = layout.getLineStart(nextLineIndex);
                    lastLineEnd = layout.getLineEnd(nextLineIndex);

                    String debugStr180 = StringDecoder.decode(new byte[]{}, 89) + lineStart + StringDecoder.decode(new byte[]{}, 2) + lineEnd;
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 180), debugStr180);

                    String debugStr124 = NativeStringDecoder.decodeString(new byte[]{}, 121) + lastLineStart + StringDecoder.decode(new byte[]{}, 13) + lastLineEnd + StringDecoder.decode(new byte[]{}, 5) + (lastLineEnd - lastLineStart);
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 124), debugStr124);

                    // A last line under three characters pulls down the previous line's final
                    // character: currentLine and lineWidth stop one character early and lastLine
                    // starts one earlier. For example, "abcdefg" and "hi" become "abcdef",
                    // justified, and "ghi", letter-spaced.
                    if (lastLineEnd - lastLineStart < 3) {
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 14), NativeStringDecoder.decodeString(new byte[]{}, 38));
                        lineWidth = getDesiredWidth(text, lineStart, lineEnd - 1, getPaint());
                        currentLine = text.substring(lineStart, lineEnd - 1); //处理前一行
                        lastLine = text.substring(lastLineStart - 1, lastLineEnd);//前一行的最后一个字
                        String debugStr0 = NativeStringDecoder.decodeString(new byte[]{}, 1) + lastLine + NativeStringDecoder.decodeString(new byte[]{}, 165) + currentLine + NativeStringDecoder.decodeString(new byte[]{}, 206) + lineWidth;
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 0), debugStr0);
                    } else {
                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 121));
                        lineWidth = getDesiredWidth(text, lineStart, lineEnd, getPaint());
                        currentLine = text.substring(lineStart, lineEnd);
                        lastLine = text.substring(lastLineStart, lastLineEnd);
                        String debugStr203 = NativeStringDecoder.decodeString(new byte[]{}, 173) + lastLine + StringDecoder.decode(new byte[]{}, 130) + currentLine + StringDecoder.decode(new byte[]{}, 26) + lineWidth;
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 203), debugStr203);
                    }
                    // 绘制当前行, 消化整个layout
                    if (processTwoLines && isNumberedItem(currentLine)) {
                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 85), NativeStringDecoder.decodeString(new byte[]{}, 5));
                        // Current line is a list item and it's the first of two lines
                        String debugStr59 = StringDecoder.decode(new byte[]{}, 59) + currentLine + StringDecoder.decode(new byte[]{}, 25) + lineWidth + NativeStringDecoder.decodeString(new byte[]{}, 235) + baseY;
                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 134), debugStr59);
                        drawWithIndent(canvas, currentLine, baseY);
                    } else {
                        // The returned spacing is stored so the last line, drawn next, starts from
                        // it.
                        letterSpacing = drawJustifiedLine(canvas, currentLine, lineWidth, baseY, 0);
                    }
                    // The baseline moves down before the last line, which is always letter-spaced
                    // rather than justified.
                    baseY += lineHeight;
                    drawLetterSpaced(canvas, lastLine, 0);//最后一行
                    return;
                }
                lineStart = layout.getLineStart(lineIndex);
                lineEnd = layout.getLineEnd(lineIndex);
                lineWidth = getDesiredWidth(text, lineStart, lineEnd, getPaint());
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 220), (StringDecoder.decode(new byte[]{}, 51) + (lineEnd - lineStart) + NativeStringDecoder.decodeString(new byte[]{}, 192) + lineStart + StringDecoder.decode(new byte[]{}, 74) + lineEnd));
                currentLine = text.substring(lineStart, lineEnd);
                //开始处理
                //第一行是编号列表项时单独处理
                if (lineIndex == 0 && isNumberedItem(currentLine)) {
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 238));
                    // Current line is a list item: draw its first two characters, then the rest
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 76), (StringDecoder.decode(new byte[]{}, 157) + currentLine + NativeStringDecoder.decodeString(new byte[]{}, 10) + lineWidth + StringDecoder.decode(new byte[]{}, 100) + baseY));
                    drawWithIndent(canvas, currentLine, baseY);
                } else if (hasNoTrailingNewline(currentLine) && lineIndex != lineCount - 1) {
                    letterSpacing = drawJustifiedLine(canvas, currentLine, lineWidth, baseY, 0);
                } else {
                    //段落结尾不处理
                    drawLetterSpaced(canvas, currentLine, 0);
                }
                baseY += lineHeight;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
