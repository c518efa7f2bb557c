<%@ include file="head.jspf" %>
<% xes.bean.chinstrap.HelpBean help = (xes.bean.chinstrap.HelpBean) request.getAttribute("helpBean");
   if (help == null) {
     String query = request.getQueryString();
     request.getRequestDispatcher("/help.do" + (query == null ? "" : "?" + query)).forward(request, response);
     return;
   } %>
<div class="help"><%= help.getHelp() %></div>
</body></html>
