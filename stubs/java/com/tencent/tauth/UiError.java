// Stand-in for the QQ sign-in SDK's UiError: why a sign-in failed.
package com.tencent.tauth;

public class UiError {
}
