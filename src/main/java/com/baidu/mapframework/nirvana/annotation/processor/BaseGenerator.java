/*
 * Abstract base that hands each code generator the shared processor for messaging and file output.
 */
package com.baidu.mapframework.nirvana.annotation.processor;

/**
 * 基类
 */

abstract class BaseGenerator {

    BaseProcessor processor;

    BaseGenerator(BaseProcessor processor){
        this.processor = processor;
    }

}
