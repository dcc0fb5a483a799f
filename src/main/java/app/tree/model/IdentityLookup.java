/*
 * A Lookup whose get returns the key it was given, unchanged.
 */
package app.tree.model;

import app.base.Lookup;

class IdentityLookup extends Lookup {
   @Override
   public Object get(Object pKey) {
      return pKey;
   }

}
