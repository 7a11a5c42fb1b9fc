/*
 * Parameterless callback that the implementer receives for adding a color.
 */
package com.lorvario.merchant.listener;

public interface AddColorListener {
    void addColor();
}
