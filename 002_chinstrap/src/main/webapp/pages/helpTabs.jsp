<%@ include file="head.jspf" %>
<% xes.bean.chinstrap.HelpBean help = (xes.bean.chinstrap.HelpBean) request.getAttribute("helpBean");
   if (help == null) {
     // Reached through the relay: ask the help action for the page named by this query (a help
     // query holds no '&'). A forward here would carry the relay's own query too, so the browser
     // asks afresh.
     String query = request.getQueryString();
     if (query != null && request.getAttribute("javax.servlet.forward.query_string") != null && query.indexOf('&') != -1)
       query = query.substring(0, query.indexOf('&'));
     response.sendRedirect("/help.do" + (query == null ? "" : "?" + query));
     return;
   } %>
<div class="help"><%= help.getHelp() %></div>
</body></html>
