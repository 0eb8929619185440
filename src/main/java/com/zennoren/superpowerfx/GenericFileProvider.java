/*
 * A FileProvider subclass that adds nothing; all behaviour comes from androidx FileProvider.
 */
package com.zennoren.superpowerfx;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
