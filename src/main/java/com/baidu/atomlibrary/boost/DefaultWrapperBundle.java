/*
 * Supplies the built-in wrapper set: a map from element names, the ids createWrapper2 looks up, to
 * the wrapper class whose annotated methods get indexed and a factory that builds an instance.
 * Each call to getWrapperMap builds a new map with new factory objects, so changes made to one
 * result do not reach later calls. Every createWrapper call builds a new wrapper and, where one is
 * needed, a new backing view or object. Most factories hand the application context to both
 * wrapper and view rather than the context they receive.
 */
package com.baidu.atomlibrary.boost;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import com.baidu.atomlibrary.customview.AtomWebView;
import com.baidu.atomlibrary.customview.JustifyTextView;
import com.baidu.atomlibrary.customview.SvgImageView;
import com.baidu.atomlibrary.customview.ultraviewpager.UltraViewPagerView;
import com.baidu.atomlibrary.wrapper.AnimatorSetWrapper;
import com.baidu.atomlibrary.wrapper.EditTextWrapper;
import com.baidu.atomlibrary.wrapper.EventBusWrapper2;
import com.baidu.atomlibrary.wrapper.ExternalBoxWrapper;
import com.baidu.atomlibrary.wrapper.HorizontalScrollWrapper;
import com.baidu.atomlibrary.wrapper.ImageViewWrapper;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.PhotoViewWrapper;
import com.baidu.atomlibrary.wrapper.ScrollWrapper;
import com.baidu.atomlibrary.wrapper.SpanWrapper;
import com.baidu.atomlibrary.wrapper.SvgViewWrapper;
import com.baidu.atomlibrary.wrapper.TextWrapper;
import com.baidu.atomlibrary.wrapper.ValueAnimationWrapper;
import com.baidu.atomlibrary.wrapper.ViewPagerWrapper;
import com.baidu.atomlibrary.wrapper.VirtualWrapper;
import com.baidu.atomlibrary.wrapper.WebViewWrapper;
import com.baidu.atomlibrary.wrapper.ability.AudioWrapper;
import com.baidu.atomlibrary.wrapper.ability.PickerAbility;
import com.baidu.atomlibrary.wrapper.ability.ScriptWrapper;
import com.baidu.atomlibrary.wrapper.ability.VideoWrapper;
import com.baidu.atomlibrary.wrapper.endlesslist.EndlessList;

import java.util.HashMap;

public class DefaultWrapperBundle implements WrapperBundle {

    @Override
    public HashMap<String, WrapperEntry> getWrapperMap() {
        // A new map on each call, which matters because the registry calls this more than once for
        // the same bundle.
        HashMap<String, WrapperEntry> map = new HashMap<>();
        // The generic "view" element needs only a context.
        map.put("view", new WrapperEntry(VirtualWrapper.class, new WrapperFactory<VirtualWrapper>() {
            @Override
            public VirtualWrapper createWrapper(Context ctx) {
                return new VirtualWrapper(ctx.getApplicationContext());
            }
        }));

        // Text is backed by a JustifyTextView, built on the application context like the wrapper.
        map.put("text", new WrapperEntry(TextWrapper.class, new WrapperFactory<TextWrapper>() {
            @Override
            public TextWrapper createWrapper(Context ctx) {
                return new TextWrapper(ctx.getApplicationContext(), new JustifyTextView(ctx.getApplicationContext()));
            }
        }));

        // "image" and "img" build identical wrappers, so both names reach the same class and the
        // same annotated methods.
        map.put("image", new WrapperEntry(ImageViewWrapper.class, new WrapperFactory<ImageViewWrapper>() {
            @Override
            public ImageViewWrapper createWrapper(Context ctx) {
                return new ImageViewWrapper(ctx.getApplicationContext(), new SvgImageView(ctx.getApplicationContext()));
            }
        }));

        map.put("img", new WrapperEntry(ImageViewWrapper.class, new WrapperFactory<ImageViewWrapper>() {
            @Override
            public ImageViewWrapper createWrapper(Context ctx) {
                return new ImageViewWrapper(ctx.getApplicationContext(), new SvgImageView(ctx.getApplicationContext()));
            }
        }));

        map.put("photo", new WrapperEntry(ImageViewWrapper.class, new WrapperFactory<PhotoViewWrapper>() {
            @Override
            public PhotoViewWrapper createWrapper(Context ctx) {
                return new PhotoViewWrapper(ctx.getApplicationContext());
            }
        }));

        map.put("scrollview", new WrapperEntry(ScrollWrapper.class, new WrapperFactory<ScrollWrapper>() {
            @Override
            public ScrollWrapper createWrapper(Context ctx) {
                return new ScrollWrapper(ctx.getApplicationContext());
            }
        }));

        // The pager wrapper gets a new UltraViewPagerView at creation.
        map.put("viewpager", new WrapperEntry(ViewPagerWrapper.class, new WrapperFactory<ViewPagerWrapper>() {
            @Override
            public ViewPagerWrapper createWrapper(Context ctx) {
                return new ViewPagerWrapper(ctx.getApplicationContext(), new UltraViewPagerView(ctx.getApplicationContext()));
            }
        }));

        // A span wraps a new, empty SpannableStringBuilder instead of a view.
        map.put("span", new WrapperEntry(SpanWrapper.class, new WrapperFactory<SpanWrapper>() {
            @Override
            public SpanWrapper createWrapper(Context ctx) {
                return new SpanWrapper(ctx.getApplicationContext(), new SpannableStringBuilder());
            }
        }));

        map.put("svg", new WrapperEntry(SvgViewWrapper.class, new WrapperFactory<SvgViewWrapper>() {
            @Override
            public SvgViewWrapper createWrapper(Context ctx) {
                return new SvgViewWrapper(ctx.getApplicationContext(), new SvgImageView(ctx.getApplicationContext()));
            }
        }));

        map.put("webview", new WrapperEntry(WebViewWrapper.class, new WrapperFactory<WebViewWrapper>() {
            @Override
            public WebViewWrapper createWrapper(Context ctx) {
                return new WebViewWrapper(ctx.getApplicationContext(), new AtomWebView(ctx.getApplicationContext()));
            }
        }));

        // From here the factories are typed as ObjectWrapper; WrapperEntry accepts a raw factory,
        // so the type argument need not name the concrete wrapper.
        map.put("h-scrollview", new WrapperEntry(HorizontalScrollWrapper.class, new WrapperFactory<ObjectWrapper>() {

            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new HorizontalScrollWrapper(ctx.getApplicationContext());
            }
        }));

        map.put("animator", new WrapperEntry(ValueAnimationWrapper.class, new WrapperFactory<ObjectWrapper>() {

            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new ValueAnimationWrapper(ctx.getApplicationContext());
            }
        }));

        // No context reaches this wrapper, because the factory ignores ctx; "script" and
        // "event-bus" below do the same.
        map.put("animator-set", new WrapperEntry(AnimatorSetWrapper.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new AnimatorSetWrapper();
            }
        }));

        // Unlike most entries, the wrapper gets the context as passed, while the EditText is still
        // built on the application context.
        map.put("input", new WrapperEntry(EditTextWrapper.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new EditTextWrapper(ctx, new EditText(ctx.getApplicationContext()));
            }
        }));

        map.put("audio", new WrapperEntry(AudioWrapper.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new AudioWrapper(ctx.getApplicationContext());
            }
        }));

        map.put("video", new WrapperEntry(VideoWrapper.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new VideoWrapper(ctx.getApplicationContext());
            }
        }));
        map.put("script", new WrapperEntry(ScriptWrapper.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new ScriptWrapper();
            }
        }));

        // The picker also receives the context unchanged, not the application context.
        map.put("picker", new WrapperEntry(PickerAbility.class, new WrapperFactory<ObjectWrapper>() {
            @Override
            public ObjectWrapper createWrapper(Context ctx) {
                return new PickerAbility(ctx);
            }
        }));

        // Hyphenated names such as this one, "h-scrollview", "animator-set", "ext-box" and
        // "event-bus" are the exact keys createWrapper2 matches.
        map.put("endless-list", new WrapperEntry(EndlessList.class, new WrapperFactory<EndlessList>() {
            @Override
            public EndlessList createWrapper(Context ctx) {
                return new EndlessList(ctx.getApplicationContext());
            }
        }));

        map.put("ext-box", new WrapperEntry(ExternalBoxWrapper.class, new WrapperFactory<ExternalBoxWrapper>() {
            @Override
            public ExternalBoxWrapper createWrapper(Context ctx) {
                return new ExternalBoxWrapper(ctx.getApplicationContext());
            }
        }));

        map.put("event-bus", new WrapperEntry(EventBusWrapper2.class, new WrapperFactory<EventBusWrapper2>() {
            @Override
            public EventBusWrapper2 createWrapper(Context ctx) {
                return new EventBusWrapper2();
            }
        }));

        // The map holds 21 names; a bundle passed to addExtraBundle replaces any of them by using
        // the same name.
        return map;
    }
}
