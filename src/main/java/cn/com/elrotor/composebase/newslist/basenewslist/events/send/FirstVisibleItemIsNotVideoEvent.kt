/*
 * Declares an empty class with no fields, constructor arguments or members.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.events.send

class FirstVisibleItemIsNotVideoEvent
