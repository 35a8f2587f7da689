package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.List;

/** For tests: a widget factory callback that keeps its answers in order, "error <code>" or the element. */
public final class WidgetAnswers implements IDPWidgetFactory.Callback {
    public final List<Object> answers = new ArrayList<>();
    public IDPElement element;

    @Override
    public void onError(int code, String msg) {
        answers.add("error " + code);
    }

    @Override
    public void onSuccess(IDPElement element) {
        this.element = element;
        answers.add(element);
    }
}
