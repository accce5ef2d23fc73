// Stand-in for UMeng share (not shipped here): the entity handed to share listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
