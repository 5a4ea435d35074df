package com.baidu.atomlibrary.wrapper.endlesslist;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.util.List;

/**
 * How a list builds its rows from a template's commands and feeds them data.
 */
public interface WrapperOperator {
    List<ViewWrapper> buildWrappers(JsonArrayView commands) throws Exception;

    ViewWrapper createContainer();

    ViewWrapper wrapInContainer(List<ViewWrapper> wrappers);

    ViewWrapper buildWrapper(JsonArrayView commands) throws Exception;

    void setWrapperAttribute(ObjectWrapper object, String key, Object value) throws Exception;

    void flush();
}
