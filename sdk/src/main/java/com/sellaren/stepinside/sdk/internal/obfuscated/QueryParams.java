/*
 * Builds a ParameterizedQuery from query text and registers each Param's name and type on it, with
 * Param a simple holder of that name and Class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class QueryParams {
   public static ParameterizedQuery<String> of(String query, QueryParams.Param<?>... params) {
      ParameterizedQuery result = new ParameterizedQuery(query);
      int count = params.length;

      for(int index = 0; index < count; ++index) {
         QueryParams.Param param = params[index];
         // Parameters are registered in argument order; an empty params array adds none.
         result.addParameter(param.getName(), (Class)param.getType());
      }

      return result;
   }

   public static class Param<T> {
      private final String name;
      private final Class<T> type;

      public Param(String name, Class<T> type) {
         super();
         this.name = name;
         this.type = type;
      }

      public String getName() {
         return this.name;
      }

      public Class<T> getType() {
         return this.type;
      }
   }
}
