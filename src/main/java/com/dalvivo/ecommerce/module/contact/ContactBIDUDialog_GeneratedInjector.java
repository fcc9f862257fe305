/*
 * Declares one hook that takes a ContactBIDUDialog for dependency injection.
 */
package com.dalvivo.ecommerce.module.contact;

public interface ContactBIDUDialog_GeneratedInjector {
  void injectContactBIDUDialog(ContactBIDUDialog contactBIDUDialog);
}
