// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk.chat.listener): the image loader type the chat accepts; the stand-in chat shows text only, so it asks the loader for nothing.
package com.m7.imkfsdk.chat.listener;

public interface IMoorImageLoader {
}
