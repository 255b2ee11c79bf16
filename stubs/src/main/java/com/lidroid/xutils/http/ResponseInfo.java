// Stand-in for xUtils 2's ResponseInfo: carries the request result.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
