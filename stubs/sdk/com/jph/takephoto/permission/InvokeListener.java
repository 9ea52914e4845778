/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
